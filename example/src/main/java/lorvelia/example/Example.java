package lorvelia.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.config.DomainConfig;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.caishens.CaishensPickFeature;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.repo.slot.SlotGameplayRepository;
import lorvelia.domain.repo.slot.SlotRoundRepository;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.SlotDtoConverter;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * An example, not part of the domain: it plays the games as a game server would, through the
 * domain's Spring wiring. MongoDB is stood in for by mongo-java-server (memory backend), started
 * here on 127.0.0.1. Usage: slot &lt;gameId&gt;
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
            if (round.getPendingFeature().getType().equals("PICK")) {
                CaishensPickFeature pick = (CaishensPickFeature) round.getPendingFeature();
                round.pickChoice(pick.getChoiceList().get(0).getChoiceId(), rng);
            } else {
                round.executePendingFeature(game, config, rng, "example");
            }
        }
        round.completeRound();
        context.getBean(SlotRoundRepository.class).save(round);
        context.getBean(SlotGameplayRepository.class).save(gameplay);
        print("state", SlotDtoConverter.convertState(gameplay, round, Collections.emptyList(), round.getStateTag()));
    }
}
