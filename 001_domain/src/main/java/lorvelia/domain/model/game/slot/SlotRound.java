package lorvelia.domain.model.game.slot;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import lorvelia.domain.datatype.LorveliaDate;
import lorvelia.domain.exception.ValidationException;
import lorvelia.domain.model.enums.BoosterType;
import lorvelia.domain.model.enums.SlotFeatureEnum;
import lorvelia.domain.model.enums.SlotRoundType;
import lorvelia.domain.model.enums.SpinType;
import lorvelia.domain.model.enums.TakeTurnCommandType;
import lorvelia.domain.model.game.GameConfig;
import lorvelia.domain.model.game.factory.Game;
import lorvelia.domain.model.game.slot.feature.SlotFeature;
import lorvelia.domain.model.game.slot.feature.SlotFreeSpinFeature;
import lorvelia.domain.rng.RandomNumberGenerator;
import lorvelia.domain.util.ValidationHelper;

import org.apache.commons.lang3.RandomStringUtils;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.index.CompoundIndex;
import org.springframework.data.mongodb.core.index.CompoundIndexes;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Activity entity used to store information about win or loss (result) of a bet
 * after the spin
 * 
 *
 */

/*
 * Any summarization query will use the following format: gameCode partnerCode
 * playerId
 */
@Document(collection = "SLOTROUND")
@TypeAlias("SLOTROUND")
@CompoundIndexes({ @CompoundIndex(name = "_slot_summary_index", def = "{'gameCode' : 1, 'partnerCode' : 1, 'playerId' : 1, 'start' : -1 }", background = true) })
public class SlotRound {
	@Id
	private String roundId;
	private String gameplayId;
	private String playerId;
	private String partnerCode;
	private String partnerToken;
	private String sessionId;
	private String currency;
	private String channel;
	private String merchantCode;
	// The constructor sets the start time and a fresh state tag, and begins with empty feature and
	// spin lists, so a new round holds no spins and no pending bonus.
	public SlotRound(
			String roundId, 
			String gameplayId, 
			String playerId, 
			String partnerCode,
			String partnerToken, 
			String sessionId,
			String currency, 
			String channel, 
			String merchantCode, 
			String rtp, 
			String gameCode,
			String jackpotHitRate, 
			String userType,
			String type  ) {
		this.roundId = roundId;
		this.gameplayId = gameplayId;
		this.playerId = playerId;
		this.partnerCode = partnerCode;
		this.partnerToken = partnerToken;
		this.sessionId = sessionId;
		this.currency = currency;
		this.channel = channel;
		this.merchantCode = merchantCode;
		this.rtp = rtp;
		this.gameCode = gameCode;
		this.jackpotHitRate = jackpotHitRate;
		this.userType = userType;
		this.type = type;
		this.features = new ArrayList<>();
		this.spins = new ArrayList<>();
		generateStateTag();
		startRound();
		
	}

	// The invariant is that totalWin equals totalLineWins plus bonusWins. Scatter wins are tracked
	// apart and are not part of totalWin.
	private long totalWin = 0, totalLineWins = 0, bonusWins =0, totalScatterWins = 0, balance = 0;
	private List<SlotFeature> features;
	private List<SlotSpinResult> spins;
	private LocalDateTime start, end;
	private boolean complete;
	private String rtp;
	private String stateTag;
	private String gameCode;
	private SlotBet slotBet;
	private SlotFreeRound slotFreeRound;
	private String jackpotHitRate;
	private String selectedChoice;
	private String userType;
	private String type;

	// This field is not persisted, so a round loaded from storage gets a new generator. Callers
	// that execute features pass their own generator instead.
	@Transient
	private RandomNumberGenerator randomNumberGenerator = new RandomNumberGenerator();
	
	// This is a counter kept on the entity. incVersion returns the value before the increment, so
	// the first call returns 0 and leaves 1.
	private AtomicLong version = new AtomicLong();

	public String getRoundId() {
		return roundId;
	}
	
	public String getGameplayId() {
		return gameplayId;
	}

	public String getPlayerId() {
		return playerId;
	}
	
	public String getPartnerCode() {
		return partnerCode;
	}

	public String getPartnerToken() {
		return partnerToken;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public String getCurrency() {
		return currency;
	}
	
	public String getChannel() {
		return channel;
	}
	
	public String getMerchantCode() {
		return merchantCode;
	}
	
	/**
	 * Total win of the round: line wins plus bonus wins.
	 * 
	 * @return
	 */
	public long getTotalWin() {
		return totalWin;
	}
	
	public void setTotalWin(long totalWin) {
		this.totalWin = totalWin;
	}

	/**
	 * Total wins from regular and free spin booster spin results.
	 * 
	 * @return
	 */
	public long getTotalLineWins() {
		return totalLineWins;
	}

	/**
	 * Total bonus wins from free spins, wild boosters and
	 * wins added through features.
	 * 
	 * @return
	 */
	public long getBonusWins() {
		return bonusWins;
	}
	
	/**
	 * Total scatter wins for all spins submitted.
	 * 
	 * @return
	 */
	public long getTotalScatterWins() {
		return totalScatterWins;
	}
	

	public long getBalance() {
		return balance;
	}

	public List<SlotFeature> getFeatures() {
		return features;
	}

	public List<SlotSpinResult> getSpins() {
		return spins;
	}

	public LocalDateTime getStart() {
		return start;
	}

	public LocalDateTime getEnd() {
		return end;
	}
	
	/**
	 * Current RTP being used by the game. This records
	 * which RTP setting in the slot configuration is
	 * used for this round.
	 * 
	 * @return
	 */
	public String getRtp() {
		return rtp;
	}

	private void startRound() {
		this.start = LorveliaDate.now().getDateTime();
	}

	private void endRound() {
		this.end = LorveliaDate.now().getDateTime();
	}

	public boolean isComplete() {
		return complete;
	}

	public String getStateTag() {
		return stateTag;
	}
	
	/**
	 * Automatically generate a state tag consisting of
	 * 8 character hexadecimal sequence and assign to this
	 * round entity.
	 */
	public void generateStateTag(){
		stateTag = createStateTag();
	}
	
	/**
	 * Static method to generate a state tag consisting of
	 * 8 character hexadecimal sequence.
	 * 
	 * This methods can be call without the need to create the
	 * slot round entity and can be of use when we need a state
	 * tag generation in other classes. 
	 * 
	 * @return
	 */
	public static String createStateTag(){
		// The tag is 8 characters drawn from 16 symbols, giving 16^8 (about 4.3 billion) possible
		// tags. It is random, so two tags can collide.
		return RandomStringUtils.random(8, "1234567890ABCDEF");
	}

	/**
	 * Get last spin recorded for the round. The assumption here is that 
	 * the spin result added recently is the actual spin result we are getting
	 * although all the spin results are also available to the architect.
	 * 
	 * @return
	 */
	public SlotSpinResult getLastSpinResult(){
		// Returns null when there are no spins, so callers that dereference the result need at
		// least one spin added first.
		if (spins.isEmpty()) {
			return null;
		}
		return spins.get(spins.size() - 1);
	}
	
	/**
	 * Get base spin result - that is the origin regular spin represent by the first object on the spins list.
	 * @return
	 */
	public SlotSpinResult getBaseSpinResult(){
		if (spins.isEmpty()) {
			return null;
		}
		return spins.get(0);
	}
	
	/**
	 * Game id for this round.
	 * 
	 * @return
	 */
	public String getGameCode() {
		return gameCode;
	}
	
	public SlotBet getSlotBet() {
		return slotBet;
	}

	public void setSlotBet(SlotBet slotBet) {
		this.slotBet = slotBet;
	}
	
	public void setBalance(long balance){
		this.balance = balance;
	}
	
	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}
	
	public String getJackpotHitRate(){
		return jackpotHitRate;
	}
	
	public void setJackpotHitRate(String jackpotHitRate){
		this.jackpotHitRate = jackpotHitRate;
	}

	/**
	 * Choice selected in the pick feature.
	 * @return
	 */
	public String getSelectedChoice() {
		return selectedChoice;
	}
	
	public String getUserType() {
		return userType;
	}

   public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

   /**
	 * Add scatter win for this play
	 * @param scatterWins
	 */
	public void addScatterWins(long scatterWins) {
		this.totalScatterWins += scatterWins;
		
	}
	
	/**
	 * This is to handle a life cycle of a pending feature that require a
	 * player action. Behavior is encapsulated in the developed features 
	 * class thus, this will only trigger the pick feature to encapsulate
	 * the user choice.
	 * 
	 * @param selectedChoice
	 * @param randomNumberGenerator
	 * @throws ValidationException
	 */
	public void pickChoice(String selectedChoice, RandomNumberGenerator randomNumberGenerator) {
		// This throws ValidationException when no feature is pending, before the branches below
		// are reached.
		SlotFeature feature = getPendingFeature();
		if (isPendingBonus() && feature.getType().equals("PICK")) {
			this.selectedChoice = selectedChoice;
			// The pick feature reads selectedChoice from this round, so the field must be set
			// before executeFeature runs.
			feature.executeFeature(this, null, null, randomNumberGenerator);
			// A new state tag after every player action makes the previous tag stale.
			generateStateTag();
			return;
		} else if (!feature.getType().equals("PICK")) {
			throw new ValidationException(400, 
					ValidationHelper.createJsonMessage("Pending bonus is not a pick feature.", "400-20"));
		} else {
			throw new ValidationException(400, 
					ValidationHelper.createJsonMessage("No pending %s feature.", "400-10"));
		}
		
	}
	
	/**
	 * After spin processing (base or bonus) is completed, it is expected for the mediators
	 * to invoke the compute results of the round utilizing all the spin events that has occured.
	 * 
	 */
	public void computeResults(){
		// This assumes at least one spin and a set slotBet; otherwise it throws
		// NullPointerException. Only the last spin is added in, so calling it twice for the same
		// spin counts that win twice.
		SlotSpinResult result = getLastSpinResult();
		SpinType spinType = SpinType.getByDesc(result.getType());
		switch(spinType){
		case FREE:
		case SUPER_FREE_SPIN_BOOSTER:
			// Free and super free spin booster spins are charged as bonus bet with zero real bet.
			// Their wins count as bonus wins.
			this.bonusWins += result.getWinAmount();
			result.setBetAmount(0L);
			result.setBonusBet(slotBet.getDefaultBetAmount());
			break;
		case FREE_SPIN_BOOSTER:
		case LITE_FREE_SPIN_BOOSTER:
			// Regular and lite free spin booster spins are also charged as bonus bet, but their
			// wins count as line wins.
			this.totalLineWins += result.getWinAmount();
			result.setBetAmount(0L);
			result.setBonusBet(slotBet.getDefaultBetAmount());
			break;
		case WILD_BOOSTER:
			this.bonusWins += result.getWinAmount();
			result.setBetAmount(slotBet.getDefaultBetAmount());
			result.setBonusBet(0L);
			break;
		case SUPER_WILD:
			this.bonusWins += result.getWinAmount();
			// A super wild on the first spin of the round is paid from the real bet; on any later
			// spin it is charged as a bonus bet.
			if (spins.size() == 1) {
				result.setBetAmount(slotBet.getDefaultBetAmount());
				result.setBonusBet(0L);
			} else {
				result.setBetAmount(0L);
				result.setBonusBet(slotBet.getDefaultBetAmount());
			}
			break;
		default:
			this.totalLineWins += result.getWinAmount();
			result.setBetAmount(slotBet.getDefaultBetAmount());
			result.setBonusBet(0L);
		}
		
		// A missing scatter win adds 0 here.
		this.totalScatterWins += result.getScatterWins() != null ? result.getScatterWins().getPrize() : 0 ;
		// Example: line wins of 150 and bonus wins of 40 give a totalWin of 190.
		this.totalWin = totalLineWins + bonusWins ;
	}
	
	/**
	 * Adds a spin result to the round.
	 * @param result
	 */ 
	public void addSpinResult(SlotSpinResult result){
		this.spins.add(result);
	}
	
	public void addBonusWin(long bonusAmt) {
		// This keeps the totalWin invariant when a feature adds a win outside computeResults.
		this.bonusWins += bonusAmt;
		this.totalWin = totalLineWins + bonusWins;
	}
	
	public void addFeature(SlotFeature feature){
		features.add(feature);
	}
	
	/**
	 * Complete spin round entity. A player action is present per completion of this activity.
	 * It is also expected for the service mediators to update the amounts first before invoking
	 * this method. The assumption here is that a complete round cannot be updated again unless
	 * otherwise a routine is present in the code that will allow re-opening of the round.
	 * 
	 * The round is registered as completed upon no further player action (free spins and pick)
	 * has finished.
	 */
	public void completeRound(){
		// While any feature is still incomplete, the round stays open and has no end time; only
		// the balance of the last spin is updated.
		if(!isPendingBonus()){
			complete = true;
			endRound();
		}
		if (getLastSpinResult() != null) {
			getLastSpinResult().setBalance(getBalance());
		}
	}
	
	/**
	 * Check slot round if there is a pending bonus feature that needs to 
	 * be completed before adding another spin. 
	 * @return
	 */
	public boolean isPendingBonus(){
		// A pending bonus is any incomplete feature, in list order. An empty list means nothing is
		// pending.
		for(SlotFeature feature : features){
			if(!feature.isComplete() ){
				return true;
			}
		}
		return false;
	}

	/**
	 * Retrieves pending feature if such exists in the current slotRound. 
	 * @return
	 * @throws ValidationException 
	 */
	public SlotFeature getPendingFeature() throws ValidationException {
		for(SlotFeature feature : features){
			if(!feature.isComplete() ){
				return feature;
			}
		}
		// This throws rather than returning null, so callers that only need a check should call
		// isPendingBonus first.
		throw new ValidationException(400, 
				ValidationHelper.createJsonMessage("No pending %s feature.", "400-10"));
	}
	
	/**
	 * Get free spin round entity if this round is a bonus round.
	 * @return
	 */
	public SlotFreeRound getSlotFreeRound() {
		return slotFreeRound;
	}

	/**
	 * Set free spin round here if this round is a free spin activity.
	 * @param slotFreeRound
	 */
	public void setSlotFreeRound(SlotFreeRound slotFreeRound) {
		this.slotFreeRound = slotFreeRound;
	}
	
	public void executePendingFeature(Game game, GameConfig gameConfig, RandomNumberGenerator randomNumberGenerator, String causality){
		SlotFeature feature = getPendingFeature();
		feature.executeFeature(this, game, gameConfig, randomNumberGenerator);
		// A super wild run on the base spin takes the caller's causality, tying that spin to the
		// request that triggered it.
		if (feature.getType().equals("SUPER_WILD") && spins.size() == 1) {
			getLastSpinResult().setCausality(causality);
		}
		generateStateTag();
	}

	/**
	 * Checks whether the pending feature of the round matches the
	 * requested player action (pick, free spin or super wild).
	 * @param action
	 * @return
	 */
	public boolean hasValidPendingFeature(TakeTurnCommandType action) {
		boolean validPendingFeature = false;
		
		switch (action) {
		case PICK :  
			validPendingFeature = isValidPick();
			break;
		case FREE_SPIN :
			validPendingFeature = isValidFreeSpin();
			break;
		case SUPER_WILD:
			validPendingFeature = isValidWildBooster();
			break;
		default:
			break;
		}
		return validPendingFeature;
	}

	private boolean isValidFreeSpin() {
		boolean validFreeSpin = false;
		// Both free spins and respins are accepted as a free spin action. isPendingBonus is
		// checked first, because getPendingFeature throws when nothing is pending.
		if ( isPendingBonus() && (
				(getPendingFeature().getType().equals("FREE_SPIN"))
				|| (getPendingFeature().getType().equals("RESPIN")))) {
			validFreeSpin = true;
		} 
		return validFreeSpin;
	}

	private boolean isValidWildBooster() {
		boolean validWildBooster = false;
		if (isPendingBonus() && getPendingFeature().getType().equals("SUPER_WILD")){
			validWildBooster = true;
		}
		return validWildBooster;
	}

	private boolean isValidPick() {
		boolean validPick = false;
		if (isPendingBonus() && getPendingFeature().getType().equals("PICK")) {
			validPick = true;
		}
		return validPick;
	}

	/**
	 * Checks the existence of the spin booster details in the spin result.  
	 * The spin booster details will be present in the last the spin result
	 * of the round if the processed spin is an activation of any type of booster.
	 * 
	 * @return
	 */
	public boolean isWithSpinBoosterDetails() {
		boolean withSpinBoosterDetails;
		// This dereferences the last spin, so it needs at least one spin; a null round type
		// matches neither round-type branch.
		if ((SlotRoundType.FREE.descEquals(this.getType())
				&& !(SpinType.FREE.descEquals(this.getLastSpinResult().getType())))
				|| (SlotRoundType.REGULAR.descEquals(this.getType())
						&& SpinType.SUPER_WILD.descEquals(this.getLastSpinResult().getType()))
				|| (SpinType.WILD_BOOSTER
						.descEquals(this.getLastSpinResult().getType()))) {
			withSpinBoosterDetails = true;
		} else {
			withSpinBoosterDetails = false;
		}
		return withSpinBoosterDetails;
	}
	
	public SlotFeature getFeature(SlotFeatureEnum feature){
		SlotFeature slotFeature = null;
		for(SlotFeature sf : getFeatures()){
			// Matches on the enum's toString and returns the first match, or null when none is
			// found.
			if(sf.getType().equals(feature.toString())){
				slotFeature = sf;
				break;
			}
		}
		return slotFeature;
	}

	public String getSpinResultType() {
		String spinType = null;
		if (SlotRoundType.REGULAR.descEquals(this.getType())) {
			// Within a regular round, follow-up spins are typed as plain free spins.
			spinType = SpinType.FREE.toString();
		} else { // Free round type
			spinType = getFreeRoundResultType();
		}
		return spinType;
	}

	private String getFreeRoundResultType() {
		String spinType = null;
		// The free round needs a slotFreeRound, or a NullPointerException is thrown. Booster spins
		// count as super booster spins only until a retrigger.
		if (!BoosterType.REGULAR.equalsDesc(this.getSlotFreeRound().getBoosterType())
				&& !isRetriggeredSpin()) {
			spinType = SpinType.SUPER_FREE_SPIN_BOOSTER.toString();
		} else {
			spinType = SpinType.FREE.toString();
		}
		return spinType;
	}

	private boolean isRetriggeredSpin() {
		SlotFreeSpinFeature slotFreeSpinFeature = 
				(SlotFreeSpinFeature) getFeature(SlotFeatureEnum.FREE_SPIN);
		// This needs a FREE_SPIN feature in the list, or a NullPointerException is thrown. Once
		// the spin count reaches the initial free spin count, later spins are treated as
		// retriggered.
		return getSpins().size() >= slotFreeSpinFeature.getInitialFreeSpinCount();
	}
	
	public Long incVersion() {
		return version.getAndAdd(1L);
	}

	/**
	 * @return the version
	 */
	public Long getVersion() {
		return version.get();
	}

}
