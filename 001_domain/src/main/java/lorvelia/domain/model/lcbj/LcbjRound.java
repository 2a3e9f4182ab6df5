/*
 * Keeps the state of one blackjack-style round and is stored as a MongoDB document. The
 * constructor creates one empty player hand and offers only DEAL. After that, deal, hit, stand,
 * split, doubleBet, insurance, rejectInsurance and surrender each change the hand at
 * currentHandIndex, record the action and refresh availableActions. Most of them then call
 * assessRound, which either moves on to the next hand or reveals the dealer's down card and marks
 * the round complete. The caller must set gameConfig before any play, because the action and split
 * rules read it. Once the round is complete, the caller drives the dealer with dealerShouldHit and
 * dealerHit, then settles the hands with assessResults.
 */
package lorvelia.domain.model.lcbj;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lorvelia.domain.datatype.lcbj.HandResult;
import lorvelia.domain.datatype.lcbj.HandStatus;
import lorvelia.domain.datatype.lcbj.PlayerAction;
import lorvelia.domain.datatype.lcbj.PlayerLastAction;
import lorvelia.domain.exception.UnexpectedGameException;
import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.rng.RandomNumberGenerator;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "LCBJ_ROUND")
@TypeAlias("LCBJ_ROUND")
@CompoundIndexes({
    // One index serves lookups by partner and player; the other orders rounds newest first by
    // start date.
    @CompoundIndex(def = "{partnerCode : 1, playerId: 1}"),
    @CompoundIndex(def = "{startDate : -1}")
})
public class LcbjRound {

    String gameCode = "NG-1009";

    @Id
    private String id;
    private String gameplayId;
    private String playerId;
    private String partnerCode;
    private String partnerToken;
    private String currency;
    private String sessionId;
    private String channel;
    private String merchantCode;
    
    // A split appends to this list, so hands are played in the order they were created.
    private List<LcbjPlayerHand> playerHands;
    private LcbjDealerHand dealerHand;
    private boolean complete;

    private LocalDateTime startDate;
    private LocalDateTime endDate;
    
    // actions is the history of every action passed to setLastAction, while availableActions is
    // cleared and refilled after each step.
    private List<PlayerAction> actions;
    private List<PlayerAction> availableActions;
    
    // Adds up the base bet, each split's base bet, each double's base bet and any insurance
    // amount.
    private long totalBet = 0; 
    // Only incrementCurrentHandIndex and setCurrentHandIndex change this index, and the increment
    // only moves it forward.
    private int currentHandIndex; 
    private LcbjGameConfig gameConfig;
    private PlayerLastAction lastAction;
    private long balance;

    // startDate is stamped here, at construction, and the single empty hand lets
    // currentPlayerHand() work when deal is called.
    public LcbjRound() {
        this.dealerHand = new LcbjDealerHand();
        this.lastAction = new PlayerLastAction();
        this.playerHands = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.availableActions = new ArrayList<PlayerAction>();
        this.availableActions.add(PlayerAction.DEAL);
        startRound();
        playerHands.add(new LcbjPlayerHand());
    }
    
    public List<Card> getDealerCards() {
        return Collections.unmodifiableList(dealerHand.getCards());
    }  
   
    public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
    
    // checkForInsure runs before the cards go out, so with an ace up the hand is flagged and the
    // only offers are accept or reject insurance.
    public void deal(long betAmount, Card playerCard1, Card dealerUpCard, Card playerCard2, Card dealerDownCard) {
    	this.updateTotalBet(betAmount);
        this.checkForInsure(dealerUpCard);

        dealerHand.deal(dealerUpCard, dealerDownCard);
        this.currentPlayerHand().deal(playerCard1, playerCard2, betAmount);
        this.setLastAction(PlayerAction.DEAL);

        // While insurance is pending, the insurance choices stay in place, and assessRound's first
        // branch is skipped until insurance or rejectInsurance clears the flag.
        if(!currentPlayerHand().isPendingInsurance()) {
            addHandActions();
        }
        
        assessRound();
    }

    // Each play method follows the same order: change the current hand, record the action with the
    // current index, rebuild the offers, then let assessRound advance or finish the round.
    public void hit(Card card) {
    	currentPlayerHand().hit(card);
        setLastAction(PlayerAction.HIT);
        addHandActions();
        
        assessRound();
    }

    public void stand() {
    	currentPlayerHand().stand();            
        setLastAction(PlayerAction.STAND);
        addHandActions();
        
        assessRound();
    }

    // The split is allowed only while the hand count is below resplitLimit. With a limit of 4,
    // three hands can split once more, while four hands throw. The new hand's base bet is added to
    // totalBet once the hand has split.
    public void split(Card cardFirst, Card cardSecond) {
        if(this.getPlayerHandsSize() < gameConfig.getResplitLimit()) {
            LcbjPlayerHand splitHand = currentPlayerHand().split(cardFirst, cardSecond);
            this.updateTotalBet(currentPlayerHand().getBaseBetAmount());

            playerHands.add(splitHand);
            
            this.setLastAction(PlayerAction.SPLIT);
            
            this.addHandActions();
            
            assessRound();
        } else {
            throw new UnexpectedGameException(String.format("Maximum hands exceeded, can only have %s hands", gameConfig.getResplitLimit()));
        }
    }

    // The base bet is charged before the hand doubles, so totalBet grows by exactly one base
    // stake.
    public void doubleBet(Card card) {
    	this.updateTotalBet(currentPlayerHand().getBaseBetAmount());
    	currentPlayerHand().doubleBet(card, dealerHand);
        this.setLastAction(PlayerAction.DOUBLE);
        this.addHandActions();
        
        this.assessRound();
    }

    // The pending flag is cleared before peak, so assessRound can act on the hand. setLastAction
    // runs after peak, so the recorded index is wherever assessRound left currentHandIndex.
    public void insurance() {
    	currentPlayerHand().setPendingInsurance(false);
    	currentPlayerHand().insure();
        updateTotalBet(currentPlayerHand().getInsurance());
        peak();
        this.setLastAction(PlayerAction.ACCEPT_INS);
    }

    public void rejectInsurance() {
    	currentPlayerHand().setPendingInsurance(false);
    	currentPlayerHand().rejectInsurance();
        this.peak();
        this.setLastAction(PlayerAction.REJECT_INS);
    }

    // Unlike the other play methods, surrender does not rebuild the offers before assessRound.
    public void surrender() {
    	currentPlayerHand().surrender();        
        this.setLastAction(PlayerAction.SURRENDER);

        this.assessRound();
    }
    
    // Returns 0 if there are no hands; getTotalPayout below sums payouts the same way.
    public long getTotalWin() {
    	long total = 0;
    	for(LcbjPlayerHand lcbjPlayerHand : playerHands) {
    		total += lcbjPlayerHand.getWinAmount();
    	}
		return total;
    }

    public long getTotalPayout() {
    	long total = 0;
    	for(LcbjPlayerHand lcbjPlayerHand : playerHands) {
    		total += lcbjPlayerHand.getPayout();
    	}
		return total;
    }

    // List.get throws IndexOutOfBoundsException if currentHandIndex is outside playerHands.
    private LcbjPlayerHand currentPlayerHand() {
        return playerHands.get(currentHandIndex);
    }
    
    private LcbjPlayerHand getPlayerHandByIndex(int handIndex) {
        return playerHands.get(handIndex);
    }
    
    // Returns the dealer's own list, unlike getDealerCards, which wraps it in a read-only view.
    public List<Card> getDealerHandCards() {
        return dealerHand.getCards();
    }

    public HandStatus getDealerHandStatus() {
        return dealerHand.getStatus();
    }

    public int getDealerTotal() {
        return dealerHand.getTotal();
    }

    public int getPlayerHandsSize() {
        return playerHands.size();
    }

    public List<Card> getPlayerHandCards(int index) {
        return Collections.unmodifiableList(playerHands.get(index).getCards());
    }

    public int getPlayerHandTotal(int index) {
        return playerHands.get(index).getTotal();
    }
    
    public int getPlayerHandHardTotal(int index) {
        return playerHands.get(index).getHardTotal();
    }

    public HandResult getPlayerHandResult(int index) {
        return playerHands.get(index).getResult();
    }

    public long getPlayerHandWinAmount(int index) {
        return playerHands.get(index).getWinAmount();
    }
    
    public long getPlayerHandDoubleDown(int index) {
    	return playerHands.get(index).getDoubleDown();
    }

    public long getPlayerHandInsurance(int index) {
    	return playerHands.get(index).getInsurance();
    }

    public long getPlayerHandBaseBetAmount(int index) {
        return playerHands.get(index).getBaseBetAmount();
    }

    public HandStatus getPlayerHandStatus(int index){
        return playerHands.get(index).getHandStatus();
    }

    // Returns the live list, so later actions change what a caller is holding.
    public List<PlayerAction> getAvailableActions() {
        return availableActions;
    }
    
    public int getDealerHandTotal() {
    	return dealerHand.getTotal();
    }
    
    public int getDealerHandHardTotal() {
    	return dealerHand.getHardTotal();
    }
    
  	public boolean isPlayerHandLuckyCat(int handIndex) {
		return playerHands.get(handIndex).isLuckyCat();
	}

	public List<Boolean> getPlayerHandDices(int handIndex) {
		return playerHands.get(handIndex).getDices();
	}

	public int getPlayerHandPawNumb(int handIndex) {
		return playerHands.get(handIndex).getPawNumb();
	}
	
	public long getPlayerHandPayout(int index) {
		return playerHands.get(index).getPayout();
	}
	
	public long getBalance() {
		return balance;
	}
	
	// The first branch runs once the current hand has left PENDING and no insurance is pending. If
	// every hand is settled, it reveals the down card, completes the round and offers DEAL again;
	// otherwise it moves to the next hand.
	private void assessRound() {
		if(currentPlayerHand().getHandStatus() != HandStatus.PENDING && !currentPlayerHand().isPendingInsurance()) {
    		if(areAllHandsNotPending()) {
                dealerHand.revealDownCard();
            	complete = true;
                endRound();
    		} else {
    			this.incrementCurrentHandIndex();
            	this.addHandActions();
    		}
    	} else if(currentPlayerHand().isResplitAce()) {
			boolean isCardEquals = currentPlayerHand().getCards().get(0).equalsValue(currentPlayerHand().getCards().get(1));
			// An unpaired hand, or a full table, is completed automatically. For example, with
			// resplitLimit 4 and four hands, a pair of aces is completed anyway.
			if(!isCardEquals || (getPlayerHandsSize() == gameConfig.getResplitLimit() && currentPlayerHand().isResplitAce())) {
				currentPlayerHand().completeHand();
				
				boolean next = this.incrementCurrentHandIndex();
				if(!next) {
					// With no later hand to move to, assessRound runs again on this same hand so
					// the first branch can finish the round.
					assessRound();
				}
			} else {
				// The index only moves when the current hand is no longer PENDING, so a pending
				// pair stays current and gets fresh offers, which can include SPLIT again.
				this.incrementCurrentHandIndex();
		    	this.addHandActions();
			}
    	}
	}

	// Returns true only when a later hand exists and the current one is settled; with two hands,
	// index 0 becomes 1, and at index 1 the method returns false.
	private boolean incrementCurrentHandIndex() {
    	if(playerHands.size() > (currentHandIndex + 1)) {
    		if(currentPlayerHand().getHandStatus() != HandStatus.PENDING) {
    			currentHandIndex++;
    			flipSplitCard(currentHandIndex);
    			return true;
    		}
    	}
    	return false;
	}
	
	// Flipping the held card can settle the new hand, so assessRound runs again and may advance
	// further or finish the round.
	private void flipSplitCard(int handIndex) {
	    LcbjPlayerHand playerHand = this.getPlayerHandByIndex(handIndex);
	    if(playerHand.isSplit() && playerHand.getSplitCard() != null) {
	        playerHand.flipSplitCard();
	        assessRound();
	    }
	}

	// Also returns true for an empty list.
	private boolean areAllHandsNotPending() {
        for(LcbjPlayerHand hand : playerHands) {
            if(HandStatus.PENDING.equals(hand.getHandStatus())) {
                return false;
            }
        }
        return true;
    }

    // Each hand is judged against the final dealer hand, using the same config and random number
    // generator.
    public void assessResults(RandomNumberGenerator randomNumberGenerator) {
    	for(LcbjPlayerHand playerHand : playerHands) {
    		playerHand.assessResult(dealerHand, gameConfig, randomNumberGenerator);
    	}
    }

    private void updateTotalBet(long betAmount) {
        totalBet += betAmount;
    }

    public void dealerHit(Card card) {
    	dealerHand.hit(card);
    }
    
    public PlayerLastAction getLastAction() {
		return lastAction;
	}

	public LcbjGameConfig getGameConfig() {
		return gameConfig;
	}
	
	// Soft totals hit up to and including dealerSoftHand, hard totals only below it. With 17, soft
	// 17 hits, hard 17 stands and hard 16 hits.
	public boolean dealerShouldHit() {
		final int dealerSoftHand = gameConfig.getDealerSoftHand();
        final int dealerTotal = dealerHand.getTotal();
        final boolean dealerSoft = dealerHand.isSoftHand();
        
        final boolean dealerHitCondition = dealerSoft ? (dealerTotal <= dealerSoftHand) : (dealerTotal < dealerSoftHand);
        final HandStatus dealerStatus = dealerHand.getStatus();
        
        // The dealer draws only when at least one hand is COMPLETED and none is PENDING, so a
        // table with no COMPLETED hand never draws.
        return (dealerHitCondition && !dealerStatus.equals(HandStatus.BUSTED)) && doesHandsHaveCompleted() && areAllHandsNotPending();
    }

	// Stops at the first COMPLETED hand and returns false for an empty list.
	private boolean doesHandsHaveCompleted() {
		for(LcbjPlayerHand hand : playerHands) {
			if(HandStatus.COMPLETED.equals(hand.getHandStatus())) {
				return true;
			}
		}
		return false;
	}
    
    // The index recorded is currentHandIndex at the moment of the call.
    private void setLastAction(PlayerAction action) {
        lastAction.setAction(action);
        lastAction.setIndex(currentHandIndex);
        recordAction(action);
    }

    private void recordAction(PlayerAction action) {
        actions.add(action);
    }

    private void startRound() {
        startDate = LocalDateTime.now();
    }

    // Resets the offers to DEAL before stamping endDate.
    private void endRound() {
        this.addDeal();
    	endDate = LocalDateTime.now();
    }
    
    // new BigDecimal throws on null or non-numeric text, and longValue drops the fraction, so
    // "12.99" becomes 12.
    public void updateBalance(String balance) {
    	this.balance = new BigDecimal(balance).longValue();
    }    
    
    // Dealer checks for blackjack once the insurance decision has been made
    private void peak() {
        if(dealerHand.isBlackJack()) {
            dealerHand.revealDownCard();
        	complete = true;
            endRound();
        } else {
            addHandActions();
            assessRound();
        }
    } 

    // Does nothing for a hand that is not PENDING, which leaves the previous offers in place. The
    // order is HIT, STAND, then SPLIT, SURRENDER and DOUBLE as the rules allow.
    private void addHandActions() {
    	HandStatus status = currentPlayerHand().getHandStatus();
    	List<Card> cards = currentPlayerHand().getCards();
    	int total = currentPlayerHand().getTotal();
        if(status.equals(HandStatus.PENDING)) {
            int totalCards = cards.size();
            int doubleLow = gameConfig.getDoubleLow();
            int doubleHigh = gameConfig.getDoubleHigh();
            boolean doubleOnSplit = gameConfig.isDoubleOnSplit();
            
            availableActions.clear();
            availableActions.add(PlayerAction.HIT);
            availableActions.add(PlayerAction.STAND);

            accessSplitAction(totalCards, cards);

            if(gameConfig.isSurrenderAvailable()) {
                availableActions.add(PlayerAction.SURRENDER);
            }
            
            // Split hands without doubleOnSplit, and resplit-ace hands, return here before DOUBLE
            // can be offered.
            if(currentPlayerHand().isSplit() && !doubleOnSplit) {
                return;
            }
            
            if(currentPlayerHand().isResplitAce()) {
                return;
            }            
            // Low and high both 0 allow a double on any two-card hand. Otherwise the total must
            // lie within the bounds; with 9 to 11, a two-card 10 doubles but 12 does not.
            if((doubleLow == 0 && doubleHigh == 0 && totalCards == 2) || (total >= doubleLow && total <= doubleHigh && totalCards == 2)) {
            	availableActions.add(PlayerAction.DOUBLE);
            }            
        }
    }

	// Needs exactly two cards and room for another hand. With splitAce on, any pair goes through
	// doIfAllowResplitAce; with it off, every pair except two aces gets SPLIT.
	public void accessSplitAction(int totalCards, List<Card> cards) {
		if(totalCards == 2 && getPlayerHandsSize() < gameConfig.getResplitLimit()) {   	
            if(gameConfig.isSplitAce()) {
        		if(cards.get(0).equalsValue(cards.get(1))) {
                	doIfAllowResplitAce();
                }
        	} else {
                if(cards.get(0).equalsValue(cards.get(1)) && !(cards.get(0).getRank().equals("A")  && cards.get(1).getRank().equals("A"))) {
                	availableActions.add(PlayerAction.SPLIT);
                }            	
            }
        } 
	}

	// For a resplit-ace hand, the earlier HIT and STAND are cleared and only STAND remains, with
	// SPLIT added only if allowResplitAce is set. Any other hand always gets SPLIT.
	private void doIfAllowResplitAce() {
		if(currentPlayerHand().isResplitAce()) {
			availableActions.clear();
	    	availableActions.add(PlayerAction.STAND);
		}
		if(gameConfig.isAllowResplitAce()) {
			availableActions.add(PlayerAction.SPLIT);
		} else if (!currentPlayerHand().isResplitAce()) {
			availableActions.add(PlayerAction.SPLIT);
		}
	}
	
	private void addDeal() {
		availableActions.clear();
		availableActions.add(PlayerAction.DEAL);
	} 
	
	// Only an upcard whose rank equals "A" triggers the insurance prompt.
	private void checkForInsure(Card dealerUpCard) {
    	if( dealerUpCard.getRank().equals("A")) {
    		currentPlayerHand().setPendingInsurance(true);
    		availableActions.clear();
    		availableActions.add(PlayerAction.ACCEPT_INS);
            availableActions.add(PlayerAction.REJECT_INS);
        }	
    }

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGameplayId() {
		return gameplayId;
	}

	public void setGameplayId(String gameplayId) {
		this.gameplayId = gameplayId;
	}
	
	public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	
	public String getPartnerToken() {
		return partnerToken;
	}

	public void setPartnerToken(String partnerToken) {
		this.partnerToken = partnerToken;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public List<LcbjPlayerHand> getPlayerHands() {
		return playerHands;
	}

	public void setPlayerHands(List<LcbjPlayerHand> playerHands) {
		this.playerHands = playerHands;
	}

	public LcbjDealerHand getDealerHand() {
		return dealerHand;
	}

	public void setDealerHand(LcbjDealerHand dealerHand) {
		this.dealerHand = dealerHand;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public LocalDateTime getStartDate() {
		return startDate;
	}

	public void setStartDate(LocalDateTime startDate) {
		this.startDate = startDate;
	}

	public LocalDateTime getEndDate() {
		return endDate;
	}

	public void setEndDate(LocalDateTime endDate) {
		this.endDate = endDate;
	}

	public List<PlayerAction> getActions() {
		return actions;
	}

	public void setActions(List<PlayerAction> actions) {
		this.actions = actions;
	}

	public long getTotalBet() {
		return totalBet;
	}

	public void setTotalBet(long totalBet) {
		this.totalBet = totalBet;
	}

	public int getCurrentHandIndex() {
		return currentHandIndex;
	}

	// There is no bounds check, so an index outside playerHands makes the next currentPlayerHand()
	// call throw.
	public void setCurrentHandIndex(int currentHandIndex) {
		this.currentHandIndex = currentHandIndex;
	}

	public String getSessionId() {
		return sessionId;
	}

	// The game methods call clear and add on this list, so it must be mutable.
	public void setAvailableActions(List<PlayerAction> availableActions) {
		this.availableActions = availableActions;
	}

	// Must be set before deal, split or any other rule check, since those read it without a null
	// check.
	public void setGameConfig(LcbjGameConfig gameConfig) {
		this.gameConfig = gameConfig;
	}
	
	public void setLastAction(PlayerLastAction lastAction) {
		this.lastAction = lastAction;
	}
	
	public void setBalance(long balance) {
		this.balance = balance;
	}
	
	@Override
	public String toString() {
		// Reflection writes out every field, including the nested hands and the config.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}

}
