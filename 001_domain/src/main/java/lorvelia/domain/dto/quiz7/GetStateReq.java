package lorvelia.domain.dto.quiz7;

import lorvelia.domain.dto.InDto;

/**
 * Carries only the fields of InDto; it exists so a state request has its own type.
 */
public class GetStateReq extends InDto {

}
