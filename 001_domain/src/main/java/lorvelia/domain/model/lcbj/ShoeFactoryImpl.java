/*
 * Builds a shoe from numberOfDecks copies of the configured deck, shuffled with the injected
 * random number generator. shoe() calls shuffle() once, and the shuffled list becomes the shoe's
 * cards.
 */
package lorvelia.domain.model.lcbj;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.LcbjGameConfigCreator;
import lorvelia.domain.rng.RandomNumberGenerator;

public class ShoeFactoryImpl implements ShoeFactory {

    private RandomNumberGenerator randomNumberGenerator;
    private LcbjGameConfigCreator lcbjGameConfigCreator;

    public ShoeFactoryImpl(RandomNumberGenerator randomNumberGenerator, LcbjGameConfigCreator lcbjGameConfigCreator) {
    	this.randomNumberGenerator = randomNumberGenerator;
    	this.lcbjGameConfigCreator = lcbjGameConfigCreator;
    }

    @Override
    public Shoe shoe(int numberOfDecks) {

        List<Card> cards = new ArrayList<>();
        for(int i = 0; i < numberOfDecks; i++) {
            cards.addAll(lcbjGameConfigCreator.getDeckConfig());
        }
        
        final List<Card> shuffledCards = shuffle(cards);
        return new Shoe(shuffledCards);

    }

    @Override
    public List<Card> shuffle(List<Card> cards) {

        final List<Card> result = new ArrayList<>();

        // Empties the input list. Each pass removes the card at the index nextInt(size) returns,
        // so three cards cost calls with 3, 2, then 1, and zero decks yield an empty shoe.
        while (cards.size() > 0){
            final Card card = cards.remove(randomNumberGenerator.nextInt(cards.size()));
            result.add(card);
        }

        return result;

    }

}
