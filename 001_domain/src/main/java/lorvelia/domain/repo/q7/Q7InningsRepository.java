/*
 * Spring Data repository of Q7Inning documents.
 */
package lorvelia.domain.repo.q7;

import java.time.LocalDateTime;
import java.util.List;

import lorvelia.domain.model.quiz7.Q7Inning;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface Q7InningsRepository extends MongoRepository<Q7Inning, String> {
    /**
     * Derived query: innings whose timeStarted is strictly later than the argument.
     */
    List<Q7Inning> findByTimeStartedAfter(LocalDateTime timeStarted);
}
