package lorvelia.domain.model.game.slot;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.repo.slot.GameRepository;
import lorvelia.domain.rng.RandomNumberGenerator;

/**
 * Test support for the slot games: a round on a wired game, spins on forced reels, and a generator
 * whose draws are scripted (0 once the script runs out).
 */
public final class SlotBonusPlay {

    private SlotBonusPlay() {
    }

    public static Game game(String gameId) {
        return TestContext.bean(GameRepository.class).getGame(gameId);
    }

    /**
     * A regular round that bets betPerLine on every line of the game (on one for all pays).
     */
    public static SlotRound round(String gameId, String jackpotHitRate, double betPerLine) {
        SlotRound round = new SlotGameplay.Builder(gameId, "TEST", "bonus").withRtp("96")
                .withJackpotHitRate(jackpotHitRate).build().newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(game(gameId).getGameConfig("96").getNumberOfLines(), betPerLine));
        return round;
    }

    /**
     * Spins the game on the given reels, each written top row first as "A,K,SCATTER".
     */
    public static void spin(Game game, SlotRound round, String type, RandomNumberGenerator rng, String... reels) {
        List<GameConfig.Reel> forced = new ArrayList<>();
        for (String reel : reels) {
            List<GameConfig.Symbol> symbols = new ArrayList<>();
            for (String name : reel.split(",")) {
                GameConfig.Symbol symbol = new GameConfig.Symbol();
                symbol.setSymbol(name);
                symbols.add(symbol);
            }
            GameConfig.Reel forcedReel = new GameConfig.Reel();
            forcedReel.setSymbols(symbols);
            forced.add(forcedReel);
        }
        FilterPayload payload = new FilterPayload(round, game, game.getGameConfig("96"), type, rng);
        payload.setForceReels(forced);
        game.doSpin(payload);
    }

    /**
     * Plays the pending features to their end (at most 50 plays) and returns the free spins left
     * after each spin they played.
     */
    public static List<Integer> playBonus(Game game, SlotRound round, RandomNumberGenerator rng) {
        List<Integer> left = new ArrayList<>();
        for (int plays = 0; round.isPendingBonus() && plays < 50; plays++) {
            int spins = round.getSpins().size();
            round.executePendingFeature(game, game.getGameConfig("96"), rng, "test");
            if (round.getSpins().size() > spins) {
                left.add(round.getLastSpinResult().getFreeSpinLeft());
            }
        }
        return left;
    }

    public static RandomNumberGenerator draws(int... draws) {
        return ForcedSlotPlay.draws(draws);
    }
}
