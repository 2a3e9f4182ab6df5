package lorvelia.domain.model.lcbj;

import java.util.List;

/**
 * Builds a shuffled shoe for a given number of decks and shuffles card lists.
 */
public interface ShoeFactory {

    Shoe shoe(int numberOfDecks);

    List<Card> shuffle(List<Card> deck);

}
