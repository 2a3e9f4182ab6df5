/*
 * Runs one round of a chosen game against a MongoDB memory server through the domain's Spring
 * configuration, then prints the results as JSON. main starts the server on a free local port,
 * points the mongo.host and mongo.port properties at it, refreshes the context and hands it to one
 * method per game. Each game method builds or fetches its game from the context and plays it with
 * a fixed player, partner and currency. It saves through the repositories where its game uses them
 * and prints what comes back. The context and the server are shut down whatever the outcome.
 */
package lorvelia.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import io.vertx.core.Handler;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvelia.domain.aggregate.BubbleShooterAggregate;
import lorvelia.domain.aggregate.TreasureTombAggregate;
import lorvelia.domain.aggregate.quiz7.BetResultedEvent;
import lorvelia.domain.aggregate.quiz7.ConfirmBetEvent;
import lorvelia.domain.aggregate.quiz7.PayoutLogic;
import lorvelia.domain.aggregate.quiz7.PlaceBetEvent;
import lorvelia.domain.aggregate.quiz7.Q7Event;
import lorvelia.domain.aggregate.quiz7.Q7TableAggregate;
import lorvelia.domain.config.DomainConfig;
import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.datatype.lcbj.PlayerAction;
import lorvelia.domain.dto.bubbleshooter.PopInDto;
import lorvelia.domain.dto.bubbleshooter.SelectLvlInDto;
import lorvelia.domain.dto.lcbj.LcbjTakeTurnDto;
import lorvelia.domain.dto.quiz7.PlaceBetsReq;
import lorvelia.domain.dto.treasuretomb.OpenChestInDto;
import lorvelia.domain.dto.treasuretomb.PlaceBetInDto;
import lorvelia.domain.enums.treasuretomb.BetType;
import lorvelia.domain.enums.treasuretomb.FragmentType;
import lorvelia.domain.model.bubbleshooter.Bubble;
import lorvelia.domain.model.bubbleshooter.paytable.BronzePaytable;
import lorvelia.domain.model.bubbleshooter.paytable.GoldPaytable;
import lorvelia.domain.model.bubbleshooter.paytable.SilverPaytable;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.game.factory.Q7Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.caishens.CaishensPickFeature;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.model.lcbj.LcbjGameplay;
import lorvelia.domain.model.lcbj.LcbjRound;
import lorvelia.domain.model.lcbj.Shoe;
import lorvelia.domain.model.quiz7.PlayerBets;
import lorvelia.domain.model.quiz7.Q7Inning;
import lorvelia.domain.model.quiz7.TotalPayout;
import lorvelia.domain.model.treasuretomb.TreasureTombTx;
import lorvelia.domain.repo.bubbleshooter.BubbleShooterRepository;
import lorvelia.domain.repo.lcbj.LcbjGamePlayRepo;
import lorvelia.domain.repo.lcbj.LcbjRoundRepo;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.repo.slot.Q7GameRepository;
import lorvelia.domain.repo.slot.SlotGameplayRepository;
import lorvelia.domain.repo.slot.SlotRoundRepository;
import lorvelia.domain.repo.treasuretomb.TreasureTombRepository;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.SlotDtoConverter;

import org.apache.commons.math3.random.MersenneTwister;
import org.bson.types.ObjectId;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * An example, not part of the domain: it plays the games as a game server would, through the
 * domain's Spring wiring. MongoDB is stood in for by mongo-java-server (memory backend), started
 * here on 127.0.0.1. Usage: slot &lt;gameId&gt; | bubbleshooter | quiz7 | treasuretomb | lcbj
 */
public class Example {

    private static final ObjectMapper JSON = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        MongoServer server = new MongoServer(new MemoryBackend());
        // Port 0 lets the operating system pick a free port, which getLocalAddress then reports.
        server.bind("127.0.0.1", 0);
        InetSocketAddress address = server.getLocalAddress();
        Map<String, Object> settings = new HashMap<>();
        settings.put("mongo.host", address.getHostString());
        settings.put("mongo.port", address.getPort());
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Added first so that these two values take precedence over any other source of the same
        // properties when DomainConfig is processed.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("example", settings));
        context.register(DomainConfig.class);
        try {
            // Refresh creates the beans, so the Mongo settings must already be in the environment
            // before this call.
            context.refresh();
            // args[0] picks the game and must be given; slot also reads the game id from args[1].
            switch (args[0]) {
                case "slot":
                    slot(context, args[1]);
                    break;
                case "bubbleshooter":
                    bubbleshooter(context);
                    break;
                case "quiz7":
                    quiz7(context);
                    break;
                case "treasuretomb":
                    treasuretomb(context);
                    break;
                case "lcbj":
                    lcbj(context);
                    break;
                default:
                    System.out.println("Unknown game: " + args[0]);
            }
        } finally {
            // Closing the context first keeps the database up while its beans shut down.
            context.close();
            server.shutdown();
        }
    }

    /**
     * Prints the label followed by the value as serialised by the shared Jackson mapper, and
     * throws if the value cannot be serialised.
     */
    private static void print(String label, Object value) throws Exception {
        System.out.println(label + ": " + JSON.writeValueAsString(value));
    }

    /**
     * Plays one slot round for gameId: a base spin, then each pending bonus feature in turn. It
     * then saves the round and the gameplay and prints the converted state.
     */
    private static void slot(AnnotationConfigApplicationContext context, String gameId) throws Exception {
        Game game = context.getBean(GameRepository.class).getGame(gameId);
        RandomNumberGenerator rng = new RandomNumberGenerator();
        SlotGameplay gameplay = new SlotGameplay.Builder(gameId, "EXAMPLE", "player-1")
                .withRtp("96").withCurrency("USD").withSessionId("session-1").withBalance("100000")
                .withJackpotHitRate("1000").build();
        // The configuration is chosen by the gameplay's RTP, which is 96 here.
        GameConfig config = game.getGameConfig(gameplay.getRtp());
        SlotRound round = gameplay.newRound(SlotRoundType.REGULAR.toString());
        // An all-pays game has no lines: its bet is a total, which the evaluator splits over 25 ways.
        round.setSlotBet(config.getGameType() == GameConfig.GameType.ALLPAYS ? new SlotBet(250)
                : new SlotBet(config.getNumberOfLines(), 10));
        game.doSpin(new FilterPayload(round, game, config, "BASE", rng));
        // Runs until no bonus is left pending; a PICK feature is resolved by taking its first
        // choice, and any other feature is executed.
        while (round.isPendingBonus()) {
            if (round.getPendingFeature().getType().equals("PICK")) {
                CaishensPickFeature pick = (CaishensPickFeature) round.getPendingFeature();
                round.pickChoice(pick.getChoiceList().get(0).getChoiceId(), rng);
            } else {
                round.executePendingFeature(game, config, rng, "example");
            }
        }
        // The round is completed before it is saved and before its state is converted.
        round.completeRound();
        // The round is saved first, then the gameplay, both after play has finished.
        context.getBean(SlotRoundRepository.class).save(round);
        context.getBean(SlotGameplayRepository.class).save(gameplay);
        // No engagements are passed, and the round's own state tag is used.
        print("state", SlotDtoConverter.convertState(gameplay, round, Collections.emptyList(), round.getStateTag()));
    }

    /**
     * Plays a bubble-shooter session: it starts a gameplay, makes a transfer, picks level 1 of map
     * 1 and makes three pops of rising size, then prints the credit data the aggregate builds from
     * the session.
     */
    private static void bubbleshooter(AnnotationConfigApplicationContext context) throws Exception {
        // The paytables are given in the order bronze, silver, gold, and a Mersenne Twister is
        // passed as the aggregate's random source.
        BubbleShooterAggregate bs = new BubbleShooterAggregate(
                Arrays.asList(new BronzePaytable(), new SilverPaytable(), new GoldPaytable()), new MersenneTwister(),
                context.getBean(BubbleShooterRepository.class));
        // The request JSON carries the player, partner, token, currency and bet denominations; a
        // fresh ObjectId in hex is added as the gameplay id.
        print("gameplay", bs.initGameplay(new JsonObject("{\"player_id\":\"player-1\",\"partner_code\":\"EXAMPLE\","
                + "\"partner_token\":\"token-1\",\"currency\":\"USD\",\"bet_denoms\":[10,50,100]}")
                .put("gameplayid", new ObjectId().toHexString())));
        print("transfer", bs.transfer(10000, 90000));
        System.out.println("levels: " + bs.getLevels().encode());
        SelectLvlInDto level = new SelectLvlInDto();
        level.setMapId(1);
        level.setLvlId(1);
        print("level", bs.selectLevel(level));
        // 3, 7 and 11 bubbles: bronze, silver (with a radial bomb) and gold; the last pop clears the grid.
        for (int i = 0; i < 3; i++) {
            PopInDto pop = new PopInDto();
            pop.setBet(100);
            List<Bubble> popped = new ArrayList<>();
            for (int n = 0; n < 3 + 4 * i; n++) {
                Bubble bubble = new Bubble();
                // Only the first bubble of the second pop is RADIAL; every other bubble is RED.
                bubble.setType(i == 1 && n == 0 ? "RADIAL" : "RED");
                popped.add(bubble);
            }
            pop.setBubblesPopped(popped);
            pop.setGrid(new String[][] {{i < 2 ? "RED" : ""}});
            print("pop", bs.pop(pop));
        }
        System.out.println("credit: " + bs.buildCreditInDto().encode());
    }

    /**
     * Plays one quiz7 inning on the table bean in this order: find the table, start and save the
     * inning, take bets, close, draw, pay out, refresh history and reset. Events from the table
     * and the player events built here go into one list and are printed in the order they arrived.
     */
    private static void quiz7(AnnotationConfigApplicationContext context) throws Exception {
        List<Q7Event> events = new ArrayList<>();
        Q7TableAggregate table = context.getBean(Q7TableAggregate.class);
        table.setQ7TableEventListener(events::add);
        table.findCurrentTable();
        table.startInning();
        table.saveUpdateQ7Table();
        Q7Inning inning = table.getQ7Inning();
        // The player's bets are 100 on S, 50 on red and 10 on X.
        PlayerBets bets = new PlayerBets();
        bets.setS(100);
        bets.setRed(50);
        bets.setX(10);
        PlaceBetsReq req = new PlaceBetsReq();
        req.setInningId(inning.getId());
        req.setNumber(inning.getNumber());
        req.setPlayerBets(bets);
        // This balance exists only in the example; each event records it as it stands at that
        // step.
        long balance = 100000;
        events.add(new PlaceBetEvent(balance, bets));
        // Only if the bet pool accepts the request is the total bet taken off the balance and a
        // confirmation recorded.
        if (table.updateInningBetPool(req)) {
            balance -= bets.calculateTotalBetCents();
            events.add(new ConfirmBetEvent(balance, bets));
        }
        // curSec is set to 1000 before the pool is written to the database and the inning is
        // closed.
        table.updateCurSec(1000);
        table.updateDBInningBetPool();
        table.getCurrentBetPool();
        table.closeInning();
        table.cardDraw();
        // The payout compares the player's bets with the colour of the drawn card, using the
        // multipliers of the game's RTP 96 configuration.
        TotalPayout payout = new PayoutLogic().doWinCalculatiing(bets, inning.cardCovertToColor(),
                context.getBean(Q7GameRepository.class).getGame(Q7Game.QUIZ7).getGameConfig("96").getPayoutMultipliers());
        // The total won is added back, so the resulted event shows the balance after payout.
        balance += payout.getTotalWon();
        events.add(new BetResultedEvent(balance, inning.getCardDraw(), payout, LorveliaDate.getUtc8MillisecNow()));
        table.historyRefreshed();
        table.resetQ7Inning();
        for (Q7Event event : events) {
            print(event.getEvent(), event);
        }
    }

    /**
     * Plays one treasure-tomb round: a chest bet of 100 and five chests opened, then one forge if
     * any fragment type has reached a count of three.
     */
    private static void treasuretomb(AnnotationConfigApplicationContext context) throws Exception {
        TreasureTombAggregate tomb = new TreasureTombAggregate(new MersenneTwister(), context.getBean(TreasureTombRepository.class));
        tomb.initializeGameplay(new JsonObject().put("player_id", "player-1").put("partner_code", "EXAMPLE")
                .put("session_id", "session-1").put("currency", "USD").put("bet_denoms", new JsonArray().add(100)));
        // The wallet answers each transaction at once with the player's balance.
        Handler<TreasureTombTx> wallet = tx -> tomb.completeTx(tx.getId(), "1000.00", tx.isRoundComplete());
        PlaceBetInDto bet = new PlaceBetInDto();
        bet.setSessionId("session-1");
        bet.setType(BetType.CHEST);
        bet.setAmount(100);
        tomb.placeBet(bet, wallet);
        // The response to the chest bet gives the round id that each chest opening must name.
        String roundId = tomb.getChestBetResponse("1000.00").getRoundId();
        // Five chest ids are opened in order, and the inventory is printed after each one.
        for (String chest : new String[] {"0-0", "0-1", "0-2", "1-0", "1-1"}) {
            // The open request is built as JSON and mapped to OpenChestInDto, so its keys must
            // match that class's properties.
            print("chest " + chest, tomb.openChest(new JsonObject().put("sessionId", "session-1").put("roundId", roundId)
                    .put("chestId", chest).mapTo(OpenChestInDto.class), wallet));
            System.out.println("inventory: " + tomb.getInventory().encode());
        }
        for (Object fragment : tomb.getInventory()) {
            // Takes the first fragment type with a count of at least three; if none has reached
            // three, nothing is forged.
            if (((JsonObject) fragment).getInteger("count") >= 3) {
                // The chest bet object is reused: it keeps its session id and amount of 100, and
                // only the type and the fragments change.
                bet.setType(BetType.FORGE);
                // Three copies of that fragment type are offered to the forge.
                bet.setFragmentsToForge(Collections.nCopies(3, FragmentType.valueOf(((JsonObject) fragment).getString("type"))));
                tomb.placeBet(bet, wallet);
                print("forge", tomb.getForgingResult(wallet));
                System.out.println("inventory: " + tomb.getInventory().encode());
                // Stops after one forge.
                break;
            }
        }
    }

    /**
     * Plays one round of the LUCKY_CAT_BLACK_JACK game with a simple strategy: decline insurance
     * when it is offered, hit hand 0 while it is below 17, stand, then let the dealer draw. The
     * round and the gameplay are saved and read back, so what is printed is what the repositories
     * hold.
     */
    private static void lcbj(AnnotationConfigApplicationContext context) throws Exception {
        LcbjGame game = (LcbjGame) context.getBean(LcbjGameRepository.class).getGame(LcbjGame.LUCKY_CAT_BLACK_JACK);
        LcbjGameplay gameplay = new LcbjGameplay("EXAMPLE", "token-1", "player-1", "USD", "MERCHANT-1", "REAL");
        gameplay.setGameConfig(game.getGameConfig("96"));
        LcbjRound round = gameplay.newRound("session-1", "web");
        // A fresh shoe of the configured deck size; every card dealt below is drawn from it in
        // turn.
        Shoe shoe = game.shuffleNewShoe(gameplay.getGameConfig().getShoeDeckSize());
        // A bet of 100 and the four opening cards.
        round.deal(100, shoe.next(), shoe.next(), shoe.next(), shoe.next());
        // Insurance is declined whenever it is offered.
        if (round.getAvailableActions().contains(PlayerAction.REJECT_INS)) {
            round.rejectInsurance();
        }
        // The player keeps hitting the first hand while it totals under 17 and the round is still
        // open; for example, a total of 12 draws again and a total of 17 stops.
        while (!round.isComplete() && round.getPlayerHandTotal(0) < 17) {
            round.hit(shoe.next());
        }
        // Stand only if the hits above have not already completed the round.
        if (!round.isComplete()) {
            round.stand();
        }
        // The dealer draws for as long as dealerShouldHit says so.
        while (round.dealerShouldHit()) {
            round.dealerHit(shoe.next());
        }
        // Results are assessed only after the dealer has finished drawing.
        round.assessResults(new RandomNumberGenerator());
        context.getBean(LcbjRoundRepo.class).save(round);
        context.getBean(LcbjGamePlayRepo.class).save(gameplay);
        // Read back from the repository rather than taken from the objects in memory.
        print("lastRoundId", context.getBean(LcbjGamePlayRepo.class).findOne(gameplay.getId()).getLastRoundId());
        print("round", LcbjTakeTurnDto.convert(context.getBean(LcbjRoundRepo.class).findOneById(round.getId())));
    }
}
