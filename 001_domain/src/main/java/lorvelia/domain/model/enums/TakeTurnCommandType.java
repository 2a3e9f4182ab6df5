/*
 * Enumerates the command kinds that a turn request can carry.
 */
package lorvelia.domain.model.enums;

public enum TakeTurnCommandType {
	GET_STATE,
	SPIN,
	PICK,
	CONSUME_FREE_ROUND,
	GET_CONFIG, FREE_SPIN, UPDATE_SESSION, JACKPOT, BUY_BOOSTER, SUPER_WILD;
}
