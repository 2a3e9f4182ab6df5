/*
 * Holds the rule and payout settings for one game as a plain bean that Jackson fills through its
 * setters; each field starts with a default, so any property a JSON file leaves out keeps the
 * value set here.
 */
package lorvelia.domain.model.game;

public class LcbjGameConfig {

	/**
	 * With the snake-case mapper in LcbjGameConfigCreator, a JSON key shoe_deck_size reaches
	 * setShoeDeckSize; without that key the value stays 8.
	 */
	private int shoeDeckSize = 8;
	private boolean splitAce = true;
	private boolean allowResplitAce = false;
	private int resplitLimit = 4;
	private int doubleLow = 0;
	private int doubleHigh = 0;
	private int dealerSoftHand = 17;
	private boolean surrenderAvailable = false;
	private boolean doubleOnSplit = true;
	private double blackjackMultiplier = 1.2;
	
	/**
	 * These four odds are read and written only through their own getters and setters, and the
	 * class puts no range or ordering rule on them.
	 */
	private double onePawOdds = 1.0;
	private double twoPawsOdds = 2.0;
	private double threePawsOdds = 10.0;
	private double fourPawsOdds = 100.0;
	
	
	public int getShoeDeckSize() {
		return shoeDeckSize;
	}

	public void setShoeDeckSize(int shoeDeckSize) {
		this.shoeDeckSize = shoeDeckSize;
	}

	public boolean isSplitAce() {
		return splitAce;
	}

	public void setSplitAce(boolean splitAce) {
		this.splitAce = splitAce;
	}

	public boolean isAllowResplitAce() {
		return allowResplitAce;
	}

	public void setAllowResplitAce(boolean allowResplitAce) {
		this.allowResplitAce = allowResplitAce;
	}

	public int getResplitLimit() {
		return resplitLimit;
	}

	public void setResplitLimit(int resplitLimit) {
		this.resplitLimit = resplitLimit;
	}

	public int getDoubleLow() {
		return doubleLow;
	}

	public void setDoubleLow(int doubleLow) {
		this.doubleLow = doubleLow;
	}

	public int getDoubleHigh() {
		return doubleHigh;
	}

	public void setDoubleHigh(int doubleHigh) {
		this.doubleHigh = doubleHigh;
	}

	public int getDealerSoftHand() {
		return dealerSoftHand;
	}

	public void setDealerSoftHand(int dealerSoftHand) {
		this.dealerSoftHand = dealerSoftHand;
	}

	public boolean isSurrenderAvailable() {
		return surrenderAvailable;
	}

	public void setSurrenderAvailable(boolean surrenderAvailable) {
		this.surrenderAvailable = surrenderAvailable;
	}

	public boolean isDoubleOnSplit() {
		return doubleOnSplit;
	}

	public void setDoubleOnSplit(boolean doubleOnSplit) {
		this.doubleOnSplit = doubleOnSplit;
	}

	public double getBlackjackMultiplier() {
		return blackjackMultiplier;
	}

	/**
	 * Takes a boxed Double while the field is a primitive double, so passing null throws
	 * NullPointerException on unboxing instead of storing a null; the same holds for every Double
	 * setter below.
	 */
	public void setBlackjackMultiplier(Double blackjackMultiplier) {
		this.blackjackMultiplier = blackjackMultiplier;
	}


	public double getOnePawOdds() {
		return onePawOdds;
	}

	public void setOnePawOdds(Double onePawOdds) {
		this.onePawOdds = onePawOdds;
	}

	public double getTwoPawsOdds() {
		return twoPawsOdds;
	}

	public void setTwoPawsOdds(Double twoPawsOdds) {
		this.twoPawsOdds = twoPawsOdds;
	}

	public double getThreePawsOdds() {
		return threePawsOdds;
	}

	public void setThreePawsOdds(Double threePawsOdds) {
		this.threePawsOdds = threePawsOdds;
	}

	public double getFourPawsOdds() {
		return fourPawsOdds;
	}

	public void setFourPawsOdds(Double fourPawsOdds) {
		this.fourPawsOdds = fourPawsOdds;
	}

	
}
