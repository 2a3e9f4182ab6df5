/*
 * Lists spin kinds with display text and three free-spin flags, and resolves a display text back
 * to its constant.
 */
package lorvelia.domain.model.enums;

public enum SpinType {
	BASE("BASE", false, true, false), 
	FREE("FREE", true, false, true), 
	FREE_SPIN_BOOSTER("R+ FSB", false, true, false),
	SUPER_FREE_SPIN_BOOSTER("R+ SFSB", true, false, true), 
	WILD_BOOSTER("R+ WB", false, false, false),
	SUPER_WILD("R+ SWB", true, false, false), 
	LITE_FREE_SPIN_BOOSTER("R+ LFSB", false, true, false);

	
	private String desc;
	private boolean withFreeSpin;
	private boolean triggerFreeSpin;
	private boolean retriggerFreeSpin;
	
	private SpinType(String desc, boolean withFreeSpin, boolean triggerFreeSpin, boolean retriggerFreeSpin) {
		this.desc = desc;
		this.withFreeSpin = withFreeSpin;
		this.triggerFreeSpin = triggerFreeSpin;
		this.retriggerFreeSpin = retriggerFreeSpin;
	}
	
	public boolean descEquals(String desc) {
		return this.desc.equals(desc);
	}
	
	@Override
	public String toString() {
		return desc;
	}

	public boolean isWithFreeSpin() {
		return withFreeSpin;
	}
	
	/**
	 * True for BASE, FREE_SPIN_BOOSTER and LITE_FREE_SPIN_BOOSTER only.
	 */
	public boolean canTriggerFreeSpin() {
		return triggerFreeSpin;
	}
	
	public boolean canRetriggerFreeSpin() {
		return retriggerFreeSpin;
	}

	/**
	 * Scans values in declaration order for an exact, case-sensitive match on display text such as
	 * "R+ WB", not on the constant name; no match, including null, throws IllegalArgumentException
	 * with no message.
	 */
	public static SpinType getByDesc(String desc) {
		for(SpinType spinType : values()) {
			if(spinType.descEquals(desc)) {
				return spinType;
			}
		}
		
		throw new IllegalArgumentException();
	}
}
