/*
 * Declares a check on an input string and a conversion of a SlotRound into a list of strings.
 */
package lorvelia.tool.batch.transformer;

import java.util.List;

import lorvelia.domain.model.game.slot.SlotRound;

public interface SlotRoundTransformer {

  boolean isSupported(String input);

  List<String> transform(SlotRound round);

}
