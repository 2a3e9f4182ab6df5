/*
 * Records one shot: the bubble fired, the grid, the popped and dropped bubbles, the bet, the win
 * and payout details, and the balance after the shot. Instances come only from the builder. Each
 * build call fills the player and partner fields from the owning round and adds the result to that
 * round's list and totals.
 */
package lorvelia.domain.model.bubbleshooter;

import com.fasterxml.jackson.annotation.JsonBackReference;

import java.time.LocalDateTime;
import java.util.List;

import lorvelia.domain.datatype.LorveliaDate;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "POPRESULT")
@TypeAlias("POPRESULT")
public class PopResult {
	@Id
	private ObjectId popId;
	private LocalDateTime popTime;
	private Bubble shotBubble;
	/**
	 * Grid cells are strings; BubbleShooterGameplay.isGridEmpty treats null, blank and NULL cells
	 * as empty.
	 */
	private String[][] grid;
	private List<Bubble> poppedBubbles;
	private List<Bubble> droppedBubbles;
	private long bet;
	private long win;
	private String payoutTier;
	private int payoutSymbolLevel;
	/**
	 * Multiplier from the chosen paytable; the win is the bet times this value, cut off to a long.
	 */
	private double payoutMultiplier;
	private boolean radial;
	private long balance;
	private String playerId;
	private String partnerCode;
	private boolean completed;
	/**
	 * Back reference to the round, which Jackson skips when writing so that the round's pop list
	 * does not form a loop.
	 */
	@DBRef
    @JsonBackReference
	private BubbleShooterRound round;
	
	/**
	 * A new id and the current time are set here, so the pop time is the moment the builder was
	 * created.
	 */
	private PopResult() {
		this.popId = new ObjectId();
		this.popTime = LorveliaDate.now().getDateTime();
	}
	
	public ObjectId getPopId() {
		return popId;
	}

	public LocalDateTime getPopTime() {
		return popTime;
	}

	public Bubble getShotBubble() {
		return shotBubble;
	}

	public String[][] getGrid() {
		return grid;
	}

	public List<Bubble> getPoppedBubbles() {
		return poppedBubbles;
	}

	public List<Bubble> getDroppedBubbles() {
		return droppedBubbles;
	}

	public long getBet() {
		return bet;
	}

	public long getWin() {
		return win;
	}

	public String getPayoutTier() {
		return payoutTier;
	}

	public int getPayoutSymbolLevel() {
		return payoutSymbolLevel;
	}

	public double getPayoutMultiplier() {
		return payoutMultiplier;
	}

	public boolean isRadial() {
		return radial;
	}

	public long getBalance() {
		return balance;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPartnerCode() {
		return partnerCode;
	}


	public BubbleShooterRound getRound() {
		return round;
	}

	public boolean isCompleted() {
		return completed;
	}

	public static Builder builder(BubbleShooterRound round) {
		return new Builder(round);
	}
	
	/**
	 * Needs a non-null round, because build reads from it and calls its addPop.
	 */
	public static class Builder {
		PopResult popResult = null;
		BubbleShooterRound round = null;
		
		public Builder(BubbleShooterRound round) {
			this.popResult = new PopResult();
			this.round = round;
		}
		
		public Builder shotBubble(Bubble shotBubble) {
			this.popResult.shotBubble = shotBubble;
			return this;
		}
		
		public Builder grid(String[][] grid) {
			this.popResult.grid = grid;
			return this;
		}
		
		public Builder poppedBubbles(List<Bubble> poppedBubbles) {
			this.popResult.poppedBubbles = poppedBubbles;
			return this;
		}
		
		public Builder droppedBubbles(List<Bubble> droppedBubbles) {
			this.popResult.droppedBubbles = droppedBubbles;
			return this;
		}
		
		public Builder bet(long bet) {
			this.popResult.bet = bet;
			return this;
		}
		
		public Builder win(long win) {
			this.popResult.win = win;
			return this;
		}
		
		public Builder payoutTier(String payoutTier) {
			this.popResult.payoutTier = payoutTier;
			return this;
		}
		
		public Builder payoutSymbolLevel(int payoutSymbolLevel) {
			this.popResult.payoutSymbolLevel = payoutSymbolLevel;
			return this;
		}
		
		public Builder payoutMultiplier(double payoutMultiplier) {
			this.popResult.payoutMultiplier = payoutMultiplier;
			return this;
		}
		
		public Builder radial(boolean radial) {
			this.popResult.radial = radial;
			return this;
		}
		
		public Builder balance(long balance) {
			this.popResult.balance = balance;
			return this;
		}
		
		/**
		 * A player id or partner code set here is replaced by the round's values in build.
		 */
		public Builder playerId(String playerId) {
			this.popResult.playerId = playerId;
			return this;
		}
		
		public Builder partnerCode(String partnerCode) {
			this.popResult.partnerCode = partnerCode;
			return this;
		}
		
		public Builder completed(boolean completed) {
			this.popResult.completed = completed;
			return this;
		}
				
		/**
		 * Calling build twice adds the same result to the round twice and counts its bet and win
		 * twice in the totals.
		 */
		public PopResult build() {
			this.popResult.partnerCode = this.round.getPartnerCode();
			this.popResult.playerId = this.round.getPlayerId();
			this.popResult.round = this.round;
			this.round.addPop(this.popResult);
			return this.popResult;
		}
		
	}
		
}
