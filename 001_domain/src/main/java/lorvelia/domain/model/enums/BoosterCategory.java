/*
 * Groups booster types into free-spin and wild-booster families.
 */
package lorvelia.domain.model.enums;

public enum BoosterCategory {
	FREE_SPIN, 
	WILD_BOOSTER
}
