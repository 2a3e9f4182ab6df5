/*
 * String constants naming game actions, used as plain text codes; the first group covers slot
 * features and requests such as spins, boosters, free rounds and config or state queries.
 */
package lorvelia.domain.util;

public class GameFeatureType {
    public static final String SPIN = "SPIN";
    public static final String FREE_SPIN = "FREE_SPIN";
    public static final String PICK = "PICK";
    public static final String JACKPOT = "JACKPOT";
    public static final String RETRIGGER = "RETRIGGER";
    public static final String SUPERBOOSTER = "SUPERBOOSTER";
    public static final String RESPIN = "RESPIN";
    public static final String FORCE_SPIN = "FORCE_SPIN";
    public static final String BUY_BOOSTER = "BUY_BOOSTER";
    public static final String CONSUME_FREE_ROUND = "CONSUME_FREE_ROUND";
    public static final String GET_CONFIG = "GET_CONFIG";
    public static final String GET_STATE = "GET_STATE";
    public static final String WILD_BOOSTER = "WILD_BOOSTER";
    public static final String SUPER_WILD = "SUPER_WILD";

    /**
     * The LCBJ prefix appears only in the constant names; the string values are the bare action
     * words such as DEAL and HIT.
     */
    public static final String LCBJ_DEAL = "DEAL";
    public static final String LCBJ_HIT = "HIT";
    public static final String LCBJ_STAND = "STAND";
    public static final String LCBJ_SPLIT = "SPLIT";
    public static final String LCBJ_DOUBLE = "DOUBLE";
    public static final String LCBJ_ACCEPT_INS = "ACCEPT_INS";
    public static final String LCBJ_REJECT_INS = "REJECT_INS";

}
