package lorvelia.domain.dto.quiz7;

/**
 * Carries only the fields of BasicReq; it exists so a state request has its own type.
 */
public class GetStateReq extends BasicReq {

}
