/*
 * Names the moves a request can ask of a hand, from DEAL through REVIVE.
 */
package lorvelia.domain.datatype.lcbj;

public enum PlayerAction {
    DEAL, 
    HIT, 
    STAND, 
    DOUBLE, 
    SPLIT, 
    ACCEPT_INS, 
    REJECT_INS, 
    SURRENDER, 
    DIE, 
    REVIVE
}
