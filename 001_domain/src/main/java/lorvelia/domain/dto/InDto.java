/*
 * Base request payload carrying a session id and a partner token; PopInDto and SelectLvlInDto
 * extend it to inherit both fields along with their getters and setters.
 */
package lorvelia.domain.dto;

public class InDto {
    private String sessionId;
    private String partnerToken;
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public String getPartnerToken() {
        return partnerToken;
    }
    public void setPartnerToken(String partnerToken) {
        this.partnerToken = partnerToken;
    }
}
