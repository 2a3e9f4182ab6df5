/*
 * Holds one player's bubble-shooter session: a wallet balance, running bet and win totals, and at
 * most one current round. A caller first picks a level with selectLevel, which builds a fresh
 * round from the config and links it back to this gameplay. Then pop checks the bet, takes a
 * payout from the first paytable that fits the pop count, moves the balance, and builds a
 * PopResult that adds itself to that round.
 */
package lorvelia.domain.model.bubbleshooter;

import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.dto.bubbleshooter.GameplayBetSummaryDto;
import lorvelia.domain.dto.bubbleshooter.PopInDto;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.bubbleshooter.paytable.Paytable;
import lorvelia.domain.model.game.BubbleShooterConfig;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "BUBBLESHOOTERGAMEPLAY")
@TypeAlias("BUBBLESHOOTERGAMEPLAY")
public class BubbleShooterGameplay {
		
	private final static Logger LOGGER = LoggerFactory.getLogger(BubbleShooterGameplay.class);
	
	@Id
	private ObjectId gameplayId;
	private BubbleShooterConfig config;
	@DBRef
    @JsonManagedReference
	private BubbleShooterRound round;
	private long balance = 0;
	private long totalBet = 0;
	private long totalWon = 0;
	
	public BubbleShooterGameplay(BubbleShooterConfig config, String gameplayId) {
		this.config = config;
		this.gameplayId = new ObjectId(gameplayId);
	}
	
	public BubbleShooterGameplay() {}
	
	/**
	 * Allows a level only if it is at most one step past the recorded progress. With no progress,
	 * the last level counts as map 1, level 0 (absolute 0), so only map 1 level 1 is open.
	 * Example: progress at map 2 level 5 is absolute 10, so map 3 level 1 (absolute 11) opens but
	 * map 3 level 2 does not. Ids out of range and locked levels both throw code 401.
	 */
	public Level selectLevel(int mapId, int lvlId, LevelProgress lvlProgress) {
		int lastLvlId = 0;
		int lastMapId = 1;
		
		if(lvlProgress != null) {
			lastLvlId = lvlProgress.getLvlId();
			lastMapId = lvlProgress.getMapId();
		}
		
		if(mapId > 0 && mapId <= 5 && lvlId > 0 && lvlId <= 5 && isLevelReached(mapId, lvlId, lastMapId, lastLvlId, false)) { 
			Level lvl = new Level(mapId, lvlId, false);
			round = generateNewRound(lvl);
			
			return lvl;
		}
		else {
			throw new ValidationException(401, "Selected level is locked!");
		}		
	}

	/**
	 * Picks any level in the 5 by 5 range without checking progress; ids outside 1..5 throw code
	 * 400.
	 */
	public Level selectLevel(int mapId, int lvlId) {
		if(mapId > 0 && mapId <= 5 && lvlId > 0 && lvlId <= 5) {
			Level lvl = new Level(mapId, lvlId);
			round = generateNewRound(lvl);
			
			return lvl;
		}
		else {
			throw new ValidationException(400, "Level does not exist!");
		}
	}
	
	/**
	 * A completion check needs the previous level to be at or past the selected one; otherwise the
	 * level just after the previous one also counts as reached.
	 */
	public boolean isLevelReached(int mapId, int lvlId, int prevMapId, int prevLvlId, boolean isCompletionCheck) {
		int prevLevel = getLevelAbsolute(prevMapId, prevLvlId);
		int selectedLevel = getLevelAbsolute(mapId, lvlId);
		
		if(!isCompletionCheck) {
			prevLevel++;
		}
		
		return prevLevel >= selectedLevel;
	}
	
	/**
	 * Maps map 1..5 and level 1..5 onto 1..25, e.g. map 3 level 2 gives 12.
	 */
	private int getLevelAbsolute(int mapId, int lvlId) {
		return (mapId - 1) * 5 + lvlId;
	}
	
	/**
	 * Any current round is replaced with only a warning logged. The new round copies the player,
	 * partner and currency fields from the config so that each pop on it can be attributed.
	 */
	private BubbleShooterRound generateNewRound(Level lvl) {
		if(round != null) {
			String roundId = round.getRoundId().toHexString();
			LOGGER.warn("Requesting to generate new round but still has unfinished round {} {}", roundId, config.getPartnerCode());
		}
		
		final BubbleShooterRound newRound = new BubbleShooterRound();
		newRound.setRoundId(new ObjectId());
		newRound.setStart(LorveliaDate.now().getDateTime());
		newRound.setChannel(config.getChannel());
		newRound.setCurrency(config.getCurrency());
		newRound.setMerchantCode(config.getMerchantCode());
		newRound.setPartnerCode(config.getPartnerCode());
		newRound.setPartnerToken(config.getPartnerToken());
		newRound.setPlayerId(config.getPlayerId());
		newRound.setGameId(config.getGameCode());
		newRound.setLvlId(lvl.getLvlId());
		newRound.setMapId(lvl.getMapId());
		newRound.setPopResults(new ArrayList<>());
		newRound.setGameplay(this);
		
		round = newRound;
		
		return round;
	}

	/**
	 * All checks run before any field changes, so a rejected pop leaves the balance and totals as
	 * they were. The win is the bet times the multiplier, cut off by the long cast: a bet of 100
	 * at 1.5 wins 150 and raises the balance by 50. A null popped list counts as zero pops and is
	 * rejected, so hasRadial never receives null.
	 */
	public PopResult pop(PopInDto inDto, long rand) {
		if(round == null) {
			throw new ValidationException(401, "No level was selected!");
		}
		
		validatePopRequest(inDto.getBet());
		final Payout payout = calculatePayout(inDto.getBubblesPopped() == null ? 0 : inDto.getBubblesPopped().size(), rand);
		final long win = (long) (inDto.getBet() * payout.getMultiplier());
		this.balance += (win - inDto.getBet());
		
		this.totalBet += inDto.getBet();
		this.totalWon += win;
				
		// Building the result also adds it to the current round's list and totals.
		return PopResult.builder(round)
				.balance(this.balance)
				.bet(inDto.getBet())
				.droppedBubbles(inDto.getBubblesDropped())
				.grid(inDto.getGrid())
				.payoutMultiplier(payout.getMultiplier())
				.payoutSymbolLevel(payout.getLevel())
				.payoutTier(payout.getTier())
				.poppedBubbles(inDto.getBubblesPopped())
				.radial(hasRadial(inDto.getBubblesPopped()))
				.shotBubble(inDto.getBubbleShot())
				.win(win)
				.build();
	}
	
	/**
	 * Needs at least three popped bubbles. Paytables are checked in config order and the first
	 * that applies decides; if none applies, a default Payout is returned.
	 */
	private Payout calculatePayout(int popCount, long rand) {
		if(popCount < 3) {
			throw new ValidationException(400, "Pop count must not be < 3!");
		}
		
		Payout payout = new Payout();
		
		for(Paytable p : config.getPaytables()) {
			if(p.appliesTo(popCount)) {
				payout = p.getPayout(rand);
				break;
			}
		}
		
		return payout;
	}
	
	/**
	 * First rejects a bet above the balance with code 402, then a bet that does not exactly match
	 * a configured denomination with code 400.
	 */
	private void validatePopRequest(long bet) {
		if(bet > balance) {
			throw new ValidationException(402, "Insufficient funds!");
		}
		
		for(long denom : config.getBetDenoms()) {
			if(denom == bet) {
				return;
			}
		}
		
		throw new ValidationException(400, "Invalid Bet!");
	}
	
	private boolean hasRadial(List<Bubble> poppedBubbles) {
		for(Bubble popped : poppedBubbles) {
			if(popped.getType().equals("RADIAL")) {
				return true;
			}
		}
		
		return false;
	}

	public BubbleShooterConfig getConfig() {
		return config;
	}
	
	/**
	 * Returns the current round's hex id, or a new random UUID on each call when no round is
	 * selected.
	 */
	public String getRound() {
		return round == null 
				? UUID.randomUUID().toString() 
				: round.getRoundId().toHexString();
	}

	public BubbleShooterRound getRoundModel() {
		return round;
	}

	/**
	 * Adds the amount without a sign check, so a negative amount lowers the balance; returns the
	 * new balance.
	 */
	public long loadWallet(long amountToTransfer) {
		this.balance += amountToTransfer;
		
		return this.balance;
	}

	public ObjectId getGameplayId() {
		return gameplayId;
	}

	public long getBalance() {
		return balance;
	}
	
	public void drainBalance() {
		this.balance = 0;
	}
	
	/**
	 * A grid is empty when it is null or when every cell is null, blank or the text NULL in any
	 * letter case; the scan stops at the first filled cell.
	 */
	public static boolean isGridEmpty(String[][] grid) {
		if(grid == null) {
			return true;
		}
		
		boolean empty = true;
		
		for(int x = 0; x < grid.length; x++) {
			for(int y = 0; y < grid[x].length; y++) {
				String value = grid[x][y];
				if(value != null && !"".equals(value) && !"NULL".equalsIgnoreCase(value)) {
					empty = false;
					break;
				}
			}
			
			if(!empty) {
				break;
			}
		}
		
		return empty;
	}

	public long getTotalBet() {
		return totalBet;
	}
	
	public long getTotalWon() {
		return totalWon;
	}
	
	/**
	 * Replaces both totals with the summary's values instead of adding to them; a null summary
	 * leaves them unchanged.
	 */
	public void updateBetAndWinnings(GameplayBetSummaryDto betSummaryDto) {
		if(betSummaryDto != null) {
			this.totalBet = betSummaryDto.getTotalBet();
			this.totalWon = betSummaryDto.getTotalWin();
		}
		
	}
}
