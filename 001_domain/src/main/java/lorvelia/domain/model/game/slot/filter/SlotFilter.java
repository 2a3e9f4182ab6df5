/*
 * One step of a spin pipeline; each implementation reads and changes the shared FilterPayload in
 * place and returns nothing.
 */
package lorvelia.domain.model.game.slot.filter;

public interface SlotFilter {

	void filter(FilterPayload filterPayload);
}
