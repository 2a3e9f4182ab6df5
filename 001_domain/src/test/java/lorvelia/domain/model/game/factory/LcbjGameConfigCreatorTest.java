/*
 * Reads the NG-1009 config at RTP "96.0" and checks three rule values. It then feeds small JSON
 * streams to the game's config creator: a lone blackjack_multiplier is read, and a null for any of
 * three odds keys throws ConfigMappingException.
 */
package lorvelia.domain.model.game.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import lorvelia.domain.TestContext;
import lorvelia.domain.exception.ConfigMappingException;
import lorvelia.domain.model.game.LcbjGameConfig;
import lorvelia.domain.repo.slot.LcbjGameRepository;

import org.junit.jupiter.api.Test;

class LcbjGameConfigCreatorTest {

    @Test
    void readsTheRulesAndRejectsNullOdds() {
        LcbjGame game = (LcbjGame) TestContext.bean(LcbjGameRepository.class).getGame("NG-1009");
        LcbjGameConfig config = game.getGameConfig("96.0");
        assertEquals(17, config.getDealerSoftHand());
        assertEquals(4, config.getResplitLimit());
        assertEquals(100.0, config.getFourPawsOdds());
        LcbjGameConfigCreator creator = game.getLcbjGameConfigCreator();
        // JSON with only blackjack_multiplier still builds a config carrying that value.
        assertEquals(1.5, creator.toGameConfig(json("{\"blackjack_multiplier\":1.5}")).getBlackjackMultiplier());
        for (String key : new String[] {"blackjack_multiplier", "one_paw_odds", "four_paws_odds"}) {
            assertThrows(ConfigMappingException.class, () -> creator.toGameConfig(json("{\"" + key + "\":null}")));
        }
    }

    /**
     * UTF-8 bytes of the given JSON, since the creator reads from a stream.
     */
    private static ByteArrayInputStream json(String json) {
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }
}
