/*
 * Picks a jackpot symbol and position by a weighted draw over the configured jackpot reels.
 * executeFeature builds a wheel in which each reel appears weight times, draws one entry, stores
 * its symbol and position through inherited setters and marks itself complete. toJson reports each
 * reel's symbol and position without its weight, along with the chosen symbol, position and prize.
 */
package lorvelia.domain.model.game.slot.feature.progressivejackpot;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.rng.RandomNumberGenerator;

public class ProgressiveJackpotFeature extends SlotFeature {

  private JackpotReels jackpotReels = new JackpotReels();

  public JackpotReels getJackpotReels() {
    return jackpotReels;
  }

  public void setJackpotReels(JackpotReels jackpotReels) {
    this.jackpotReels = jackpotReels;
  }

  @Override
  public void executeFeature(SlotRound round, Game game, GameConfig gameConfig,
      RandomNumberGenerator randomNumberGenerator) {
    List<JackpotReels.Reel> reels = jackpotReels.getReels();
    // Entry counts set the odds. For example, weights 3 and 1 give a four-entry wheel on which the
    // first reel is drawn 3 times in 4; a weight of zero or less adds no entry.
    List<String> wheel = new ArrayList<String>();
    for (int i = 0; i < reels.size(); i++) {
      int weight = reels.get(i).getWeight();
      String symbol = reels.get(i).getSymbol();
      int position = reels.get(i).getPosition();
      for (int j = 1; j <= weight; j++) {
        // Symbol and position travel as one "symbol,position" string and are split back apart
        // below, so the symbol is expected to hold no comma.
        wheel.add(symbol + "," + position);
      }
    }
    int randomNum = randomNumberGenerator.nextInt(wheel.size());
    String[] wheelResult = wheel.get(randomNum).split(",");
    setJackpotSymbol(wheelResult[0]);
    // Parses the position text back into a number; the symbol is the text before the first comma.
    setJackpotPosition(Integer.valueOf(wheelResult[1]));
    setComplete(true);
  }

  @Override
  public JsonObject toJson() {

    JsonObject feature = new JsonObject();
    feature.put("type", getType());
    feature.put("complete", isComplete());
    JsonObject featureDetail = new JsonObject();
    featureDetail.put("reels", convertJackpotReels(jackpotReels));
    featureDetail.put("symbol", getJackpotSymbol());
    featureDetail.put("position", getJackpotPosition());
    // The prize is read through the inherited getter; nothing in this class sets it.
    featureDetail.put("prize", getJackpotPrize());
    feature.put("feature_state", featureDetail);
    return feature;
  }
  
  private List<ReelDto> convertJackpotReels(JackpotReels jackpotReels) {
    List<ReelDto> reelsDto = new ArrayList<ReelDto>();
    for (JackpotReels.Reel reel : jackpotReels.getReels()) {
      ReelDto reelDto = new ReelDto();
      reelDto.setPosition(reel.getPosition());
      reelDto.setSymbol(reel.getSymbol());
      reelsDto.add(reelDto);
    }
    return reelsDto;
  }
  
  /**
   * JSON view of a jackpot reel that keeps only symbol and position, so weights are not exposed.
   */
  public static class ReelDto {
    private String symbol;
    private int position;
    public String getSymbol() {
      return symbol;
    }
    public void setSymbol(String symbol) {
      this.symbol = symbol;
    }
    public int getPosition() {
      return position;
    }
    public void setPosition(int position) {
      this.position = position;
    }
  }
}
