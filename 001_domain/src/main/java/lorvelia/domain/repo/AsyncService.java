/*
 * Hands a task to the threadPoolTaskExecutor when called through Spring's async proxy.
 */
package lorvelia.domain.repo;

import org.springframework.scheduling.annotation.Async;

public class AsyncService {
    @Async("threadPoolTaskExecutor")
    public void run(Runnable runnable) {
        runnable.run();
    }
}
