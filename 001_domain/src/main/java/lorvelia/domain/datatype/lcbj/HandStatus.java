package lorvelia.domain.datatype.lcbj;

/**
 * Lifecycle state of a player hand; only PENDING still accepts player actions.
 */
public enum HandStatus {
    PENDING,    // Waiting for player action
    COMPLETED,  // Hand is finished
    BUSTED,     // Player busted
    BLACKJACK,  // Natural blackjack
    SURRENDER   // Player surrendered
}
