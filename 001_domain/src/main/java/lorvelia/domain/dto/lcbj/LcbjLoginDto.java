/*
 * Login response for the lcbj game that extends the per-turn DTO with an ev string, a bet limit
 * and bet denominations. Their setters are private, so convert is the only way shown to fill them.
 */
package lorvelia.domain.dto.lcbj;

import java.util.List;

import lorvelia.domain.datatype.lcbj.BetLimit;
import lorvelia.domain.model.lcbj.LcbjRound;

import org.springframework.beans.BeanUtils;

public class LcbjLoginDto extends LcbjTakeTurnDto {
    private String ev;
    private BetLimit betLimit;
    private List<Long> betDenoms;
    /**
     * Builds the turn view from the round, copies its properties onto a new login DTO with
     * Spring's BeanUtils, then adds the session values; the session id is set after the copy, so
     * the config's value replaces any copied one. A config lacking bet_denoms or bet_limit makes
     * its getter throw a NullPointerException here.
     */
    public static LcbjLoginDto convert(LcbjRound lcbjRound, LcbjSessionConfig sessionConfig) {
        LcbjTakeTurnDto takeTurnDto = LcbjTakeTurnDto.convert(lcbjRound);
        LcbjLoginDto lcbjLoginDto = new LcbjLoginDto();
        BeanUtils.copyProperties(takeTurnDto, lcbjLoginDto);
        lcbjLoginDto.setEv(sessionConfig.getRtp());
        lcbjLoginDto.setBetLimit(sessionConfig.getBetLimit());
        lcbjLoginDto.setBetDenoms(sessionConfig.getBetDenoms());
        lcbjLoginDto.setSessionId(sessionConfig.getSessionId());
        return lcbjLoginDto;
    }
    public String getEv() {
        return ev;
    }
    private void setEv(String ev) {
        this.ev = ev;
    }
    public BetLimit getBetLimit() {
        return betLimit;
    }
    private void setBetLimit(BetLimit betLimit) {
        this.betLimit = betLimit;
    }
    public List<Long> getBetDenoms() {
        return betDenoms;
    }
    private void setBetDenoms(List<Long> betDenoms) {
        this.betDenoms = betDenoms;
    }
}
