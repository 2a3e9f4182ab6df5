/*
 * Fixed catalogue of booster kinds, each bundling display text, two flags, a request parameter
 * name, a category, a credit flag and the SpinType it plays under; the display text equals the
 * constant name for every entry.
 */
package lorvelia.domain.model.enums;

public enum BoosterType {
	REGULAR("REGULAR", false, false, "freespinbooster", BoosterCategory.FREE_SPIN, true, SpinType.FREE_SPIN_BOOSTER),
	SUPER("SUPER", true, false, "superfreespinbooster", BoosterCategory.FREE_SPIN, false, SpinType.SUPER_FREE_SPIN_BOOSTER),
	REGULAR_WILD("REGULAR_WILD", true, true, "wildbooster", BoosterCategory.WILD_BOOSTER, true, SpinType.WILD_BOOSTER),
	SUPER_WILD("SUPER_WILD", true, true, "superwildbooster", BoosterCategory.WILD_BOOSTER, true, SpinType.SUPER_WILD),
	REGULAR_LITE("REGULAR_LITE", false, false, "litespinbooster", BoosterCategory.FREE_SPIN, true, SpinType.LITE_FREE_SPIN_BOOSTER);
	
	private String desc;
	private boolean featureBooster;
	private boolean withBetAmount;
	private String paramString;
	private BoosterCategory category;
	private boolean creditAfterConsume;
	private SpinType spinType;

	private BoosterType(String desc, boolean featureBooster, boolean withBetAmount, String paramString, BoosterCategory category, boolean creditAfterConsume, SpinType spinType) {
		this.desc = desc;
		this.featureBooster = featureBooster;
		this.withBetAmount = withBetAmount;
		this.paramString = paramString;
		this.category = category;
		this.creditAfterConsume = creditAfterConsume;
		this.spinType = spinType;
	}
	
	@Override
	public String toString() {
		return desc;
	}

	public String getParamString() {
		return paramString;
	}
	
	public BoosterCategory getCategory() {
		return category;
	}

	/**
	 * Compares the argument against this booster's text, so a null argument throws
	 * NullPointerException instead of returning false.
	 */
	public boolean equalsDesc(String desc) {
		return desc.equals(this.desc);
	}
	
	/*
	 * Booster can be feature booster or converter booster
	 */
	public boolean isFeatureBooster() {
		return featureBooster;
	}
	
	/*
	 * Booster can be with bet_amount or no need bet amount
	 */
	public boolean isWithBetAmount() {
		// Only REGULAR_WILD and SUPER_WILD set this flag.
		return withBetAmount;
	}

	/**
	 * True for every constant except SUPER.
	 */
	public boolean isCreditAfterConsume() {
		return creditAfterConsume;
	}

	/**
	 * Returns the linked SpinType's display text rather than its name; for example, REGULAR gives
	 * "R+ FSB" and SUPER_WILD gives "R+ SWB".
	 */
	public String getSpinType() {
		return spinType.toString();
	}
}
