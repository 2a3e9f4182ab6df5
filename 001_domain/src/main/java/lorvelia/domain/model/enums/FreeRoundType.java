/*
 * Lists the kinds of free round, and BOOSTER is the only kind.
 */
package lorvelia.domain.model.enums;

public enum FreeRoundType {
	BOOSTER
}
