/*
 * Spring configuration that builds the domain's object graph on MongoDB. It reads connection and
 * partner settings from the Environment, opens one MongoClient, and defines the repositories and
 * games as beans, with repository beans taking the MongoTemplate that AbstractMongoConfiguration
 * builds from mongo() and getDatabaseName(). Because the class is a @Configuration, calls between
 * its @Bean methods, such as retryTemplate(), asyncService(), radi8Partners() and
 * gameConfigCreator(), go through Spring's proxy and return the one singleton rather than a new
 * object. Every slot game passes through slotGame, which attaches the shared config creator and a
 * fresh spinner and evaluator before the game's own filters are set.
 */
package lorvelia.domain.config;

import com.mongodb.Mongo;
import com.mongodb.MongoClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lorvelia.domain.aggregate.quiz7.Q7TableAggregate;
import lorvelia.domain.model.game.Radi8Partners;
import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.factory.GameConfigCreator;
import lorvelia.domain.model.game.factory.LcbjGame;
import lorvelia.domain.model.game.factory.Q7Game;
import lorvelia.domain.model.game.slot.caishens.CaishensGame;
import lorvelia.domain.model.game.slot.caishens.CaishensResultFilter;
import lorvelia.domain.model.game.slot.catkingdom.CatKingdomFilter;
import lorvelia.domain.model.game.slot.catkingdom.CatKingdomGame;
import lorvelia.domain.model.game.slot.catkingdom.CatKingdomResultFilter;
import lorvelia.domain.model.game.slot.evaluator.AllPaysEvaluator;
import lorvelia.domain.model.game.slot.evaluator.LinePaysEvaluator;
import lorvelia.domain.model.game.slot.evaluator.LinePaysWithAnySymbolEvaluator;
import lorvelia.domain.model.game.slot.evaluator.SlotEvaluator;
import lorvelia.domain.model.game.slot.fafafa.FafafaGame;
import lorvelia.domain.model.game.slot.fafafaXL.FafafaXLGame;
import lorvelia.domain.model.game.slot.filter.ProgressiveJackpotResultFilter;
import lorvelia.domain.model.game.slot.filter.SlotFilter;
import lorvelia.domain.model.game.slot.foursymbols.FourSymbolsGame;
import lorvelia.domain.model.game.slot.foursymbols.FourSymbolsResultFilter;
import lorvelia.domain.model.game.slot.ganeshblessing.GaneshBlessingGame;
import lorvelia.domain.model.game.slot.ganeshblessing.GaneshBlessingResultFilter;
import lorvelia.domain.model.game.slot.ganeshblessing.GaneshEvaluator;
import lorvelia.domain.model.game.slot.godsofgiza.GodsOfGizaGame;
import lorvelia.domain.model.game.slot.goldenboyjadegirl.GoldenBoyAndJadeGirlFilter;
import lorvelia.domain.model.game.slot.goldenboyjadegirl.GoldenBoyAndJadeGirlGame;
import lorvelia.domain.model.game.slot.goldenboyjadegirl.GoldenBoyAndJadeGirlResultFilter;
import lorvelia.domain.model.game.slot.junglejam.JungleJamGame;
import lorvelia.domain.model.game.slot.reindeerwildwins.ReindeerWildWinsGame;
import lorvelia.domain.model.game.slot.reindeerwildwinsxl.ReindeerWildWinsXLGame;
import lorvelia.domain.model.game.slot.richpanda.RichPandaGame;
import lorvelia.domain.model.game.slot.richpanda.RichPandaPjpGame;
import lorvelia.domain.model.game.slot.savannahking.SavannahKingGame;
import lorvelia.domain.model.game.slot.savannahking.SavannahKingPjpGame;
import lorvelia.domain.model.game.slot.savannahking.SavannahKingResultFilter;
import lorvelia.domain.model.game.slot.solfire.SolfireGame;
import lorvelia.domain.model.game.slot.spinner.SlotGameSpinner;
import lorvelia.domain.model.game.slot.spinner.SlotGameSpinnerForFaFaFa;
import lorvelia.domain.model.game.slot.spinner.SlotGameSpinnerWithCustomizer;
import lorvelia.domain.model.game.slot.spinner.SlotSpinner;
import lorvelia.domain.model.game.slot.vacationinbali.VacationInBaliGame;
import lorvelia.domain.model.game.slot.vacationinbali.VacationInBaliResultFilter;
import lorvelia.domain.model.game.slot.vikings.VikingsFilter;
import lorvelia.domain.model.game.slot.vikings.VikingsGame;
import lorvelia.domain.model.game.slot.vikings.VikingsResultFilter;
import lorvelia.domain.model.lcbj.ShoeFactoryImpl;
import lorvelia.domain.repo.AsyncService;
import lorvelia.domain.repo.bubbleshooter.BubbleShooterRepository;
import lorvelia.domain.repo.slot.GameRepositoryImpl;
import lorvelia.domain.repo.slot.LcbjGameRepository;
import lorvelia.domain.repo.slot.Q7GameRepository;
import lorvelia.domain.repo.slot.SlotGameplayRepositoryImpl;
import lorvelia.domain.repo.slot.SlotGameplayRepositoryRadi8Impl;
import lorvelia.domain.repo.slot.SlotGameplayRepositoryWrapper;
import lorvelia.domain.repo.slot.SlotRoundRepositoryImpl;
import lorvelia.domain.repo.slot.SlotRoundRepositoryRadi8Impl;
import lorvelia.domain.repo.slot.SlotRoundRepositoryWrapper;
import lorvelia.domain.repo.slot.WalletRepository;
import lorvelia.domain.repo.treasuretomb.TreasureTombRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.mongodb.config.AbstractMongoConfiguration;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.retry.support.RetryTemplate;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Creates and joins the domain: MongoDB, the repositories, the game registries and every game.
 * Settings: mongo.host, mongo.port, mongo.database and radi8.partners (comma-separated).
 */
@Configuration
@EnableAsync
@EnableMongoRepositories(basePackages = "lorvelia.domain.repo")
public class DomainConfig extends AbstractMongoConfiguration {

    /**
     * Injected by Spring before any bean method runs; each setting below is read from it with a
     * default, so an absent property falls back instead of failing.
     */
    @Autowired
    private Environment environment;

    @Override
    protected String getDatabaseName() {
        // With no mongo.database set, the database is named lorvelia.
        return environment.getProperty("mongo.database", "lorvelia");
    }

    @Override
    @Bean
    public Mongo mongo() {
        // The Environment converts the port to Integer; with no settings at all this connects to
        // localhost on port 27017.
        return new MongoClient(environment.getProperty("mongo.host", "localhost"),
                environment.getProperty("mongo.port", Integer.class, 27017));
    }

    /**
     * Every @Document class under the domain is known from the start, so type aliases resolve.
     */
    @Override
    protected String getMappingBasePackage() {
        return "lorvelia.domain";
    }

    @Bean
    public ThreadPoolTaskExecutor threadPoolTaskExecutor() {
        // No pool sizes or queue capacity are set, so Spring's defaults for ThreadPoolTaskExecutor
        // apply.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Saves still queued when the context closes are written before it stops.
        executor.setWaitForTasksToCompleteOnShutdown(true);
        return executor;
    }

    @Bean
    public AsyncService asyncService() {
        // The proxied call hands this same AsyncService instance to the round and gameplay
        // repositories below.
        return new AsyncService();
    }

    @Bean
    public RetryTemplate retryTemplate() {
        // No retry or back-off policy is set, so the template runs with its defaults; it is passed
        // to both slot round repositories.
        return new RetryTemplate();
    }

    @Bean
    public Radi8Partners radi8Partners() {
        // An absent property is read as an empty string, which leads to an empty list below.
        String partners = environment.getProperty("radi8.partners", "");
        // Blank input yields an empty list; otherwise each comma-separated part is trimmed, so "
        // A, B " gives [A, B]. Trailing commas add nothing because String.split drops trailing
        // empty parts, while "A,,B" keeps an empty code in the middle.
        List<String> codes = partners.trim().isEmpty() ? Collections.<String>emptyList()
                : Arrays.stream(partners.split(",")).map(String::trim).collect(Collectors.toList());
        return new Radi8Partners(codes);
    }

    @Bean
    public SlotRoundRepositoryWrapper slotRoundRepository(MongoTemplate mongoTemplate) {
        // Both round implementations share one MongoTemplate, RetryTemplate and AsyncService, and
        // the wrapper receives both of them together with the partner list.
        return new SlotRoundRepositoryWrapper(
                new SlotRoundRepositoryImpl(mongoTemplate, retryTemplate(), asyncService()),
                new SlotRoundRepositoryRadi8Impl(mongoTemplate, retryTemplate(), asyncService()), radi8Partners());
    }

    @Bean
    public SlotGameplayRepositoryWrapper slotGameplayRepository(MongoTemplate mongoTemplate) {
        // Unlike the round pair, neither gameplay implementation gets the RetryTemplate, and the
        // Radi8 one gets no AsyncService either.
        return new SlotGameplayRepositoryWrapper(new SlotGameplayRepositoryImpl(mongoTemplate, asyncService()),
                new SlotGameplayRepositoryRadi8Impl(mongoTemplate), radi8Partners());
    }

    @Bean
    public WalletRepository walletRepository(MongoTemplate mongoTemplate) {
        // The wallet, bubble-shooter and treasure-tomb repositories are built directly on the
        // template, with no wrapper and no partner list.
        return new WalletRepository(mongoTemplate);
    }

    @Bean
    public BubbleShooterRepository bubbleShooterRepository(MongoTemplate mongoTemplate) {
        return new BubbleShooterRepository(mongoTemplate);
    }

    @Bean
    public TreasureTombRepository treasureTombRepository(MongoTemplate mongoTemplate) {
        return new TreasureTombRepository(mongoTemplate);
    }

    @Bean
    public GameConfigCreator gameConfigCreator() {
        // One GameConfigCreator serves every slot game, since slotGame calls this method and the
        // proxy returns the same bean each time.
        return new GameConfigCreator();
    }

    @Bean
    public GameRepositoryImpl gameRepository() {
        // The registries are built empty through no-arg constructors; nothing in this class adds
        // games to them.
        return new GameRepositoryImpl();
    }

    @Bean
    public LcbjGameRepository lcbjGameRepository() {
        return new LcbjGameRepository();
    }

    @Bean
    public Q7GameRepository q7GameRepository() {
        return new Q7GameRepository();
    }

    @Bean
    public LcbjGame lcbjGame() {
        // The game is created first because the shoe factory is given the game's own
        // LcbjGameConfigCreator; each shoe factory gets a new RandomNumberGenerator.
        LcbjGame game = new LcbjGame();
        game.setShoeFactory(new ShoeFactoryImpl(new RandomNumberGenerator(), game.getLcbjGameConfigCreator()));
        return game;
    }

    @Bean
    public Q7Game q7Game() {
        return new Q7Game();
    }

    @Bean
    public Q7TableAggregate q7TableAggregate() {
        return new Q7TableAggregate();
    }

    /**
     * Generic so the caller gets back its concrete game type and can call game-specific setters
     * such as setFilter; the instance passed in is the one returned.
     */
    private <T extends AbstractGame> T slotGame(T game, SlotSpinner spinner, SlotEvaluator evaluator) {
        // Goes through the proxied bean method, so all games share the one GameConfigCreator.
        game.setGameConfigCreator(gameConfigCreator());
        game.setSlotSpinner(spinner);
        game.setSlotEvaluator(evaluator);
        return game;
    }

    /**
     * The result filter of the games whose code names none.
     */
    private static SlotFilter noFilter() {
        // The lambda leaves its payload untouched and returns nothing.
        return filterPayload -> { };
    }

    @Bean
    public VikingsGame vikingsGame() {
        // Vikings, Cat Kingdom and Golden Boy and Jade Girl are the only games here that set both
        // a filter and a result filter.
        VikingsGame game = slotGame(new VikingsGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        game.setFilter(new VikingsFilter());
        game.setResultFilter(new VikingsResultFilter());
        return game;
    }

    @Bean
    public SolfireGame solfireGame() {
        // Solfire, like the two Fafafa games, calls neither setFilter nor setResultFilter here,
        // and these three are the games built on LinePaysWithAnySymbolEvaluator.
        return slotGame(new SolfireGame(), new SlotGameSpinner(), new LinePaysWithAnySymbolEvaluator());
    }

    @Bean
    public CatKingdomGame catKingdomGame() {
        CatKingdomGame game = slotGame(new CatKingdomGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        game.setFilter(new CatKingdomFilter());
        game.setResultFilter(new CatKingdomResultFilter());
        return game;
    }

    @Bean
    public CaishensGame caishensGame() {
        CaishensGame game = slotGame(new CaishensGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        // Caishens, Vacation in Bali, Ganesh Blessing and Four Symbols set a result filter of
        // their own but no filter.
        game.setResultFilter(new CaishensResultFilter());
        return game;
    }

    @Bean
    public GoldenBoyAndJadeGirlGame goldenBoyAndJadeGirlGame() {
        GoldenBoyAndJadeGirlGame game = slotGame(new GoldenBoyAndJadeGirlGame(), new SlotGameSpinner(),
                new LinePaysEvaluator());
        game.setFilter(new GoldenBoyAndJadeGirlFilter());
        game.setResultFilter(new GoldenBoyAndJadeGirlResultFilter());
        return game;
    }

    @Bean
    public VacationInBaliGame vacationInBaliGame() {
        VacationInBaliGame game = slotGame(new VacationInBaliGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        game.setResultFilter(new VacationInBaliResultFilter());
        return game;
    }

    @Bean
    public GaneshBlessingGame ganeshBlessingGame() {
        // The only game here built with GaneshEvaluator instead of a line-pays or all-pays
        // evaluator.
        GaneshBlessingGame game = slotGame(new GaneshBlessingGame(), new SlotGameSpinner(), new GaneshEvaluator());
        game.setResultFilter(new GaneshBlessingResultFilter());
        return game;
    }

    @Bean
    public FourSymbolsGame fourSymbolsGame() {
        FourSymbolsGame game = slotGame(new FourSymbolsGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        game.setResultFilter(new FourSymbolsResultFilter());
        return game;
    }

    @Bean
    public SavannahKingGame savannahKingGame() {
        // Savannah King and Rich Panda, together with their Pjp variants, are the four games on
        // AllPaysEvaluator.
        SavannahKingGame game = slotGame(new SavannahKingGame(), new SlotGameSpinner(), new AllPaysEvaluator());
        game.setResultFilter(new SavannahKingResultFilter());
        return game;
    }

    @Bean
    public SavannahKingPjpGame savannahKingPjpGame() {
        SavannahKingPjpGame game = slotGame(new SavannahKingPjpGame(), new SlotGameSpinner(), new AllPaysEvaluator());
        // The Pjp variant takes two result filters through dedicated setters instead of
        // setResultFilter: one ProgressiveJackpotResultFilter and one SavannahKingResultFilter.
        game.setProgressiveJackpotResultFilter(new ProgressiveJackpotResultFilter());
        game.setSavannahKingResultFilter(new SavannahKingResultFilter());
        return game;
    }

    @Bean
    public RichPandaGame richPandaGame() {
        RichPandaGame game = slotGame(new RichPandaGame(), new SlotGameSpinner(), new AllPaysEvaluator());
        // Rich Panda reuses SavannahKingResultFilter rather than a filter from its own package.
        game.setResultFilter(new SavannahKingResultFilter());
        return game;
    }

    @Bean
    public RichPandaPjpGame richPandaPjpGame() {
        RichPandaPjpGame game = slotGame(new RichPandaPjpGame(), new SlotGameSpinner(), new AllPaysEvaluator());
        // Same two-filter pairing as savannahKingPjpGame, again with SavannahKingResultFilter.
        game.setProgressiveJackpotResultFilter(new ProgressiveJackpotResultFilter());
        game.setSavannahKingResultFilter(new SavannahKingResultFilter());
        return game;
    }

    @Bean
    public JungleJamGame jungleJamGame() {
        JungleJamGame game = slotGame(new JungleJamGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        // These four games get the no-op filter from noFilter(), so a result filter is always set
        // for them, unlike Solfire and the Fafafa games, which get none.
        game.setResultFilter(noFilter());
        return game;
    }

    @Bean
    public GodsOfGizaGame godsOfGizaGame() {
        GodsOfGizaGame game = slotGame(new GodsOfGizaGame(), new SlotGameSpinner(), new LinePaysEvaluator());
        game.setResultFilter(noFilter());
        return game;
    }

    @Bean
    public ReindeerWildWinsGame reindeerWildWinsGame() {
        ReindeerWildWinsGame game = slotGame(new ReindeerWildWinsGame(), new SlotGameSpinner(),
                new LinePaysEvaluator());
        game.setResultFilter(noFilter());
        return game;
    }

    @Bean
    public ReindeerWildWinsXLGame reindeerWildWinsXLGame() {
        // The only game here on SlotGameSpinnerWithCustomizer.
        ReindeerWildWinsXLGame game = slotGame(new ReindeerWildWinsXLGame(), new SlotGameSpinnerWithCustomizer(),
                new LinePaysEvaluator());
        game.setResultFilter(noFilter());
        return game;
    }

    @Bean
    public FafafaGame fafafaGame() {
        // Both Fafafa games use SlotGameSpinnerForFaFaFa, and each game gets its own spinner and
        // evaluator instance.
        return slotGame(new FafafaGame(), new SlotGameSpinnerForFaFaFa(), new LinePaysWithAnySymbolEvaluator());
    }

    @Bean
    public FafafaXLGame fafafaXLGame() {
        return slotGame(new FafafaXLGame(), new SlotGameSpinnerForFaFaFa(), new LinePaysWithAnySymbolEvaluator());
    }
}
