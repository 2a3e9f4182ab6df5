/*
 * Swaps PIC2, PIC3 and PIC4 for PIC1 on a spin's reels and keeps the state needed to report it:
 * the pre-swap reels, a mask of swapped cells, and a swap flag set through swap().
 * CatKingdomFeature calls the list-taking executeFeature directly; the standard executeFeature
 * does nothing.
 */
package lorvelia.domain.model.game.slot.catkingdom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotSwapSymbolFeature;
import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.rng.RandomNumberGenerator;

public class CatKingdomSymbolSwapFeature extends SlotSwapSymbolFeature {
  private static final long serialVersionUID = 1L;
  private static final String[] MATCHSYMBOLS = new String[]{"PIC2", "PIC3", "PIC4"};
  private static final String SWAPSYMBOL = "PIC1";

  @Override
  public void executeFeature(SlotRound round, Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator) {
  }

  // Replaces matching symbols with PIC1 in place; swappedReels marks swapped positions, others as "*"
  public void executeFeature(List<SpinnedReel> reels) {
    List<SpinnedReel> newReels = new ArrayList<>();
    // Keeps the old reel objects; since the replacement builds new SpinnedReel objects, these
    // still hold the pre-swap symbols.
    this.originalReels.addAll(reels);

    for (SpinnedReel reel : reels) {
      List<String> symbols = reel.getSymbols();
      SpinnedReel swappedReel = new SpinnedReel();
      SpinnedReel newReel = new SpinnedReel();

      for (String symbol : symbols) {
        if (Arrays.asList(MATCHSYMBOLS).contains(symbol)) {
          swappedReel.add(SWAPSYMBOL);
          newReel.add(SWAPSYMBOL);
          // Called once per swapped cell; CatKingdomFeature only checks didSwap afterwards.
          this.swap();
        } else {
          newReel.add(symbol);
          swappedReel.add("*");
        }
      }

      this.swappedReels.add(swappedReel);
      newReels.add(newReel);
    }

    // Replaced in place so the caller's list, the spin result's reels, now holds the swapped
    // reels.
    reels.clear();
    reels.addAll(newReels);
    this.setComplete(true);
  }
}
