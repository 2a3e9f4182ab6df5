/*
 * Names regular and free rounds; descEquals matches the exact, case-sensitive text and returns
 * false for null.
 */
package lorvelia.domain.model.enums;

public enum SlotRoundType {
	REGULAR("REGULAR"),
	FREE("FREE");
	
	private String desc;
	SlotRoundType(String desc) {
		this.desc = desc;
	}
	
	public boolean descEquals(String desc) {
		return this.desc.equals(desc);
	}
	
	@Override 
	public String toString() {
		return desc;
	}
}
