package lorvelia.domain.datatype.lcbj;

/**
 * Outcome of a settled hand, named by who takes it; PUSH means neither side wins.
 */
public enum HandResult {
    PLAYER,  // Player wins
    DEALER, // Dealer wins
    PUSH     // Tie/push
}
