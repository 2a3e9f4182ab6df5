/*
 * Declares a slot game with a fixed game id that returns null for its pre-spin filters and
 * combines a progressive jackpot result filter with a savannahKing result filter, both set through
 * setters.
 */
package lorvelia.domain.model.game.slot.savannahking;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.factory.AbstractGame;
import lorvelia.domain.model.game.slot.filter.SlotFilter;

public class SavannahKingPjpGame extends AbstractGame {
    
    SlotFilter savannahKingResultFilter;
    SlotFilter progressiveJackpotResultFilter;

    public SavannahKingPjpGame(){
        setGameId("NG-0087");
    }
    
    @Override
    public List<SlotFilter> getFilters() {
        return null;
    }    
    
    @Override
    public List<SlotFilter> getResultFilters() {
        // The jackpot filter goes first, so callers that run the list in order, such as
        // SavannahKingFeature after each free spin, apply it before the savannahKing filter;
        // either element is null if its setter never ran.
        List<SlotFilter> resultFilters = new ArrayList<>();
        resultFilters.add(progressiveJackpotResultFilter);
        resultFilters.add(savannahKingResultFilter);
        return resultFilters;
    }

    public SlotFilter getSavannahKingResultFilter() {
        return savannahKingResultFilter;
    }

    public void setSavannahKingResultFilter(SlotFilter savannahKingResultFilter) {
        this.savannahKingResultFilter = savannahKingResultFilter;
    }

    public SlotFilter getProgressiveJackpotResultFilter() {
        return progressiveJackpotResultFilter;
    }

    public void setProgressiveJackpotResultFilter(SlotFilter progressiveJackpotResultFilter) {
        this.progressiveJackpotResultFilter = progressiveJackpotResultFilter;
    }
    
}
