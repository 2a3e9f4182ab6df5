/*
 * Mutable set of inputs shared by every filter in one spin pipeline. It holds the round, game,
 * config, spin type and RNG, plus optional reel overrides and multipliers. One instance is handed
 * to each filter in turn, so a value one step sets, such as wildMultiplier before evaluation, is
 * seen by every later step.
 */
package lorvelia.domain.model.game.slot.filter;

import java.util.List;

import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.SlotRound;
import lorvelia.domain.rng.RandomNumberGenerator;

public class FilterPayload {

	private SlotRound slotRound;
	/**
	 * When non-null, SpinFilter uses these reels as the spin outcome as they are, with no random
	 * draw, and ignores reels.
	 */
	private List<GameConfig.Reel> forceReels;
	private String type;
	private Game game;
	private GameConfig gameConfig;

	/**
	 * Leaves every reference null and both multipliers at 1; callers must set what their filters
	 * read.
	 */
	public FilterPayload() {

	}

	public FilterPayload(SlotRound slotRound, Game game, GameConfig gameConfig, String type,
			RandomNumberGenerator randomNumberGenerator) {
		this.slotRound = slotRound;
		this.game = game;
		this.gameConfig = gameConfig;
		this.type = type;
		this.randomNumberGenerator = randomNumberGenerator;
	}

	/**
	 * Both multipliers default to 1 and keep that value unless a caller sets them.
	 */
	private int multiplier = 1;
	private int wildMultiplier = 1;
	/**
	 * Reel strips to spin instead of the ones in the round's RTP config; SpinFilter uses them only
	 * when forceReels is null.
	 */
	private List<GameConfig.Reel> reels;
	private RandomNumberGenerator randomNumberGenerator;

	public SlotRound getSlotRound() {
		return slotRound;
	}

	public void setSlotRound(SlotRound slotRound) {
		this.slotRound = slotRound;
	}

	public List<GameConfig.Reel> getForceReels() {
		return forceReels;
	}

	public void setForceReels(List<GameConfig.Reel> forceReels) {
		this.forceReels = forceReels;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public GameConfig getGameConfig() {
		return gameConfig;
	}

	public void setGameConfig(GameConfig gameConfig) {
		this.gameConfig = gameConfig;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public int getWildMultiplier() {
		return wildMultiplier;
	}

	public void setWildMultiplier(int wildMultiplier) {
		this.wildMultiplier = wildMultiplier;
	}

	public List<GameConfig.Reel> getReels() {
		return reels;
	}

	public void setReels(List<GameConfig.Reel> reels) {
		this.reels = reels;
	}

	public RandomNumberGenerator getRandomNumberGenerator() {
		return randomNumberGenerator;
	}

	public void setRandomNumberGenerator(RandomNumberGenerator randomNumberGenerator) {
		this.randomNumberGenerator = randomNumberGenerator;
	}
}
