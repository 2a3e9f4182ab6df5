/*
 * Weighted jackpot wheel made of Reel entries, each with a symbol, a weight and a position; both
 * classes are Serializable with serialVersionUID 1.
 */
package lorvelia.domain.model.game.slot.feature.progressivejackpot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The jackpot wheel: each entry is drawn in proportion to its weight.
 */
public class JackpotReels implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Starts as an empty list, so a new instance has no reels rather than null; setReels can still
   * replace it with null.
   */
  private List<Reel> reels = new ArrayList<>();

  public List<Reel> getReels() {
    return reels;
  }

  public void setReels(List<Reel> reels) {
    this.reels = reels;
  }

  public static class Reel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String symbol;
    private int weight;
    /**
     * An int slot on the wheel, kept separate from the weight that sets how often the entry is
     * drawn.
     */
    private int position;

    public String getSymbol() {
      return symbol;
    }

    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }

    public int getWeight() {
      return weight;
    }

    public void setWeight(int weight) {
      this.weight = weight;
    }

    public int getPosition() {
      return position;
    }

    public void setPosition(int position) {
      this.position = position;
    }
  }
}
