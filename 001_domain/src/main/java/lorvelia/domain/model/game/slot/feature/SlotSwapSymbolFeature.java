/*
 * Base for features that replace symbols on spun reels. It fixes the feature type and holds the
 * reels before and after replacement for subclasses to fill. It also keeps a flag that records
 * that a swap happened. toJson reports both reel lists under feature_state, and being transient
 * keeps them out of Java serialization.
 */
package lorvelia.domain.model.game.slot.feature;

import io.vertx.core.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lorvelia.domain.model.game.slot.spinner.SpinnedReel;
import lorvelia.domain.util.SlotDtoConverter;

public abstract class SlotSwapSymbolFeature extends SlotFeature {
	private static final long serialVersionUID = 1L;

	public SlotSwapSymbolFeature() {
		setType("REPLACING_SYMBOLS");
	}

	/**
	 * Initialised empty, so toJson has a list to convert even when no subclass has filled them.
	 */
	protected transient List<SpinnedReel> originalReels = new ArrayList<>();
	protected transient List<SpinnedReel> swappedReels = new ArrayList<>();
	private boolean swap = false;

	@Override
	public JsonObject toJson() {
		JsonObject feature = new JsonObject();
		JsonObject featureState = new JsonObject();
		feature.put("type", getType());
		feature.put("complete", isComplete());
		featureState.put("original_reels", SlotDtoConverter.convertReels(originalReels));
		featureState.put("swapped_symbols", SlotDtoConverter.convertReels(swappedReels));
		feature.put("feature_state", featureState);
		return feature;
	}
	
	public boolean didSwap() {
		return swap;
	}

	/**
	 * Only ever sets the flag; nothing here clears it, so didSwap stays true for the rest of this
	 * object's life.
	 */
	public void swap() {
		swap = true;
	}
}
