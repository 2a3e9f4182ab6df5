/*
 * Receives every event the table aggregate emits, through one method.
 */
package lorvelia.domain.aggregate.quiz7;

public interface Q7TableEventListener {
	
	void onEvent(Q7Event q7Event);
}
