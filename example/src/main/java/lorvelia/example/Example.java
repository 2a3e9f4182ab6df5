package lorvelia.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.config.DomainConfig;
import lorvelia.domain.datatype.lcbj.PlayerAction;
import lorvelia.domain.dto.lcbj.LcbjTakeTurnDto;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.lcbj.LcbjGameplay;
import lorvelia.domain.model.lcbj.LcbjRound;
import lorvelia.domain.model.lcbj.Shoe;
import lorvelia.domain.repo.lcbj.LcbjGamePlayRepo;
import lorvelia.domain.repo.lcbj.LcbjRoundRepo;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.repo.slot.SlotGameplayRepository;
import lorvelia.domain.repo.slot.SlotRoundRepository;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.SlotDtoConverter;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * An example, not part of the domain: it plays the games as a game server would, through the
 * domain's Spring wiring. MongoDB is stood in for by mongo-java-server (memory backend), started
 * here on 127.0.0.1. Usage: slot &lt;gameId&gt;, lcbj
 */
public class Example {

    private static final ObjectMapper JSON = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 0);
        InetSocketAddress address = server.getLocalAddress();
        Map<String, Object> settings = new HashMap<>();
        settings.put("mongo.host", address.getHostString());
        settings.put("mongo.port", address.getPort());
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("example", settings));
        context.register(DomainConfig.class);
        try {
            context.refresh();
            switch (args[0]) {
                case "slot":
                    slot(context, args[1]);
                    break;
                case "lcbj":
                    lcbj(context);
                    break;
                default:
                    System.out.println("Unknown game: " + args[0]);
            }
        } finally {
            context.close();
            server.shutdown();
        }
    }

    private static void print(String label, Object value) throws Exception {
        System.out.println(label + ": " + JSON.writeValueAsString(value));
    }

    private static void slot(AnnotationConfigApplicationContext context, String gameId) throws Exception {
        Game game = context.getBean(GameRepository.class).getGame(gameId);
        RandomNumberGenerator rng = new RandomNumberGenerator();
        SlotGameplay gameplay = new SlotGameplay.Builder(gameId, "EXAMPLE", "player-1")
                .withRtp("96").withCurrency("USD").withSessionId("session-1").withBalance("100000").build();
        GameConfig config = game.getGameConfig(gameplay.getRtp());
        SlotRound round = gameplay.newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        game.doSpin(new FilterPayload(round, game, config, "BASE", rng));
        while (round.isPendingBonus()) {
            round.executePendingFeature(game, config, rng, "example");
        }
        round.completeRound();
        context.getBean(SlotRoundRepository.class).save(round);
        context.getBean(SlotGameplayRepository.class).save(gameplay);
        print("state", SlotDtoConverter.convertState(gameplay, round, Collections.emptyList(), round.getStateTag()));
    }

    private static void lcbj(AnnotationConfigApplicationContext context) throws Exception {
        LcbjGame game = (LcbjGame) context.getBean(LcbjGameRepository.class).getGame(LcbjGame.LUCKY_CAT_BLACK_JACK);
        LcbjGameplay gameplay = new LcbjGameplay("EXAMPLE", "token-1", "player-1", "USD", "MERCHANT-1", "REAL");
        gameplay.setGameConfig(game.getGameConfig("96"));
        LcbjRound round = gameplay.newRound("session-1", "web");
        Shoe shoe = game.shuffleNewShoe(gameplay.getGameConfig().getShoeDeckSize());
        round.deal(100, shoe.next(), shoe.next(), shoe.next(), shoe.next());
        if (round.getAvailableActions().contains(PlayerAction.REJECT_INS)) {
            round.rejectInsurance();
        }
        while (!round.isComplete() && round.getPlayerHandTotal(0) < 17) {
            round.hit(shoe.next());
        }
        if (!round.isComplete()) {
            round.stand();
        }
        while (round.dealerShouldHit()) {
            round.dealerHit(shoe.next());
        }
        round.assessResults(new RandomNumberGenerator());
        context.getBean(LcbjRoundRepo.class).save(round);
        context.getBean(LcbjGamePlayRepo.class).save(gameplay);
        print("lastRoundId", context.getBean(LcbjGamePlayRepo.class).findOne(gameplay.getId()).getLastRoundId());
        print("round", LcbjTakeTurnDto.convert(context.getBean(LcbjRoundRepo.class).findOneById(round.getId())));
    }
}
