/*
 * Exercises the slot round, gameplay and wallet repositories, with beans looked up through
 * TestContext. Each round comes from spin, which plays one base spin of the game's RTP 96
 * configuration, so stored rounds carry real reels and wins. Saves are asynchronous, so look-ups
 * go through await. Saving and awaiting a later record acts as a barrier before an earlier one is
 * read back. Version rules are checked by saving a stale or unchanged copy and confirming that the
 * stored fields keep the newer values.
 */
package lorvelia.domain.repo.slot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import lorvelia.domain.TestContext;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotBet;
import lorvelia.domain.model.game.slot.SlotGameplay;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.SlotTransaction;
import lorvelia.domain.model.game.slot.filter.FilterPayload;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Rounds and gameplays saved through the wired repositories (asynchronous, versioned upserts) and
 * found again in the stand-in; partners listed in radi8.partners (RADI8) are looked up by prefix.
 */
class SlotRepositoriesTest {

    /**
     * Each test uses its own player id, so records left by another test do not match its look-ups.
     */
    private final SlotRoundRepository rounds = TestContext.bean(SlotRoundRepository.class);
    private final SlotGameplayRepository gameplays = TestContext.bean(SlotGameplayRepository.class);

    /**
     * Waits for an asynchronous save: the saves run one after another on the executor.
     */
    private static <T> T await(Supplier<T> lookup) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which gives a save about five seconds to appear; it
        // returns null if the record never shows, and the callers then fail on that.
        for (int i = 0; i < 100; i++) {
            T found = lookup.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Plays one base spin at 10 per line over all the game's lines and raises the version once, so
     * a first save is stored as version 1.
     */
    private static SlotRound spin(SlotGameplay gameplay) throws InterruptedException {
        Game game = TestContext.bean(GameRepository.class).getGame(gameplay.getGameCode());
        GameConfig config = game.getGameConfig("96");
        Thread.sleep(5); // rounds started apart
        SlotRound round = gameplay.newRound(SlotRoundType.REGULAR.toString());
        round.setSlotBet(new SlotBet(config.getNumberOfLines(), 10));
        game.doSpin(new FilterPayload(round, game, config, "BASE", new RandomNumberGenerator()));
        round.incVersion();
        return round;
    }

    @Test
    void roundsAreSavedByVersionAndTheLatestIsFound() throws InterruptedException {
        SlotGameplay gameplay = new SlotGameplay.Builder("NG-1012", "TEST", "rounds").withRtp("96").build();
        SlotRound round = spin(gameplay);
        rounds.save(round);
        SlotRound stored = await(() -> rounds.findByRoundId(round.getRoundId()));
        assertNotNull(stored);
        // Version 1 comes from the single incVersion in spin.
        assertEquals(1L, stored.getVersion());
        assertEquals(round.getTotalWin(), stored.getTotalWin());
        assertEquals(round.getLastSpinResult().getReels().get(2).getSymbols(),
                stored.getLastSpinResult().getReels().get(2).getSymbols());

        // A newer version replaces the stored round; the older copy saved after it does not.
        round.completeRound();
        // Now at version 2 and complete, so this save replaces the stored round; stored, still at
        // version 1, must then be ignored.
        round.incVersion();
        rounds.save(round);
        rounds.save(stored);
        // Saving a further round and waiting until it is found means the two saves queued before
        // it have run, since saves run in order on the executor.
        SlotRound latest = spin(gameplay);
        rounds.save(latest);
        assertEquals(latest.getRoundId(), await(() -> rounds.findByRoundId(latest.getRoundId())).getRoundId());
        // Read directly, without await, because the barrier above has already passed.
        SlotRound kept = rounds.findByRoundId(round.getRoundId());
        assertEquals(2L, kept.getVersion());
        assertTrue(kept.isComplete());

        // Arguments are partner code, player id and game id; latest is found because spin starts
        // each round a few milliseconds after the one before.
        assertEquals(latest.getRoundId(), rounds.findLatestRound("TEST", "rounds", "NG-1012").getRoundId());
        // Same partner and player, but a game this player never spun, so nothing is found.
        assertNull(rounds.findLatestRound("TEST", "rounds", "M4-0086"));
    }

    @Test
    void radi8PartnersFindRoundsAndGameplaysByPrefix() throws InterruptedException {
        // The partner code starts with RADI8, the listed prefix, so the prefix look-ups below can
        // reach it.
        SlotGameplay gameplay = new SlotGameplay.Builder("M4-0086", "RADI8_radi8", "prefix").withRtp("96")
                .withBalance("500").build();
        SlotRound round = spin(gameplay);
        rounds.save(round);
        // Raised before saving because a gameplay saved at an unchanged version is not written, as
        // gameplaysAreSavedByVersion shows.
        gameplay.incVersion();
        gameplays.save(gameplay);
        assertNotNull(await(() -> rounds.findByRoundId(round.getRoundId())));
        // findByGameIdAndPartnerCodeAndPlayerId takes game id, partner code and player id, in that
        // order.
        assertNotNull(await(() -> gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0086", "RADI8_radi8", "prefix")));

        // RADI8 is listed, so its look-ups match any partner code that starts with it.
        assertEquals(round.getRoundId(), rounds.findLatestRound("RADI8", "prefix", "M4-0086").getRoundId());
        assertEquals(gameplay.getGameplayId(),
                gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0086", "RADI8", "prefix").getGameplayId());
        // RADI8_ is not listed, so its look-ups match the code exactly.
        assertNull(rounds.findLatestRound("RADI8_", "prefix", "M4-0086"));
        assertNull(gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0086", "RADI8_", "prefix"));
    }

    @Test
    void gameplaysAreSavedByVersion() throws InterruptedException {
        SlotGameplay gameplay = new SlotGameplay.Builder("M4-0099", "TEST", "gameplay").withRtp("96")
                .withBalance("100").build();
        // Raised first so that this save writes the gameplay with a balance of 100.
        gameplay.incVersion();
        gameplays.save(gameplay);
        assertNotNull(await(() -> gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0099", "TEST", "gameplay")));

        // The same version is not written again; a newer one is.
        gameplay.setBalance("90");
        // Same version as the stored copy, so the balance of 90 is not expected to be written.
        gameplays.save(gameplay);
        // A gameplay for another player; once it is found, the ignored save queued ahead of it has
        // been handled, so the balance read next is final.
        SlotGameplay next = new SlotGameplay.Builder("M4-0099", "TEST", "next").build();
        gameplays.save(next);
        await(() -> gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0099", "TEST", "next"));
        assertEquals("100", gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0099", "TEST", "gameplay").getBalance());
        // Version 2 now beats the stored version 1, so the balance of 90 is written.
        gameplay.incVersion();
        gameplays.save(gameplay);
        assertEquals("90", await(() -> {
            SlotGameplay found = gameplays.findByGameIdAndPartnerCodeAndPlayerId("M4-0099", "TEST", "gameplay");
            // Returning null until version 2 is stored keeps await polling past the older copy.
            return found.getVersion() == 2L ? found.getBalance() : null;
        }));
    }

    @Test
    void walletSavesATransaction() {
        SlotTransaction transaction = new SlotTransaction();
        transaction.setId("round-1-11");
        TestContext.bean(WalletRepository.class).save(transaction);
        // Read straight after save without polling, so the wallet save is expected to be written
        // before save returns.
        assertNotNull(TestContext.bean(MongoTemplate.class).findById("round-1-11", SlotTransaction.class));
    }
}
