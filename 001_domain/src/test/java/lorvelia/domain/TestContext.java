package lorvelia.domain;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import lorvelia.domain.config.DomainConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Test support: the domain's own Spring wiring on mongo-java-server (memory backend), the MongoDB
 * stand-in, started once on 127.0.0.1 for every test.
 */
public final class TestContext {

    private static MongoServer server;
    private static AnnotationConfigApplicationContext shared;

    private TestContext() {
    }

    /**
     * The context all tests share.
     */
    public static synchronized AnnotationConfigApplicationContext shared() {
        if (shared == null) {
            shared = open();
        }
        return shared;
    }

    /**
     * A new context, with its own MongoTemplate, on the same stand-in: a restart of the server.
     */
    public static synchronized AnnotationConfigApplicationContext open(String... profiles) {
        // The server is made once and kept, so data survives when a new context is opened.
        if (server == null) {
            server = new MongoServer(new MemoryBackend());
            // Port 0 lets the system pick a free port, which is read back just below.
            server.bind("127.0.0.1", 0);
        }
        InetSocketAddress address = server.getLocalAddress();
        Map<String, Object> settings = new HashMap<>();
        settings.put("mongo.host", address.getHostString());
        settings.put("mongo.port", address.getPort());
        // Makes RADI8 a Radi8 partner, so its look-ups go to the Radi8 repositories.
        settings.put("radi8.partners", "RADI8");
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // addFirst puts these settings ahead of system properties and environment variables.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", settings));
        context.getEnvironment().setActiveProfiles(profiles);
        context.register(DomainConfig.class);
        // Refresh only after the settings, profiles and config class are in place, or the beans
        // are built without them.
        context.refresh();
        return context;
    }

    public static <T> T bean(Class<T> type) {
        return shared().getBean(type);
    }
}
