package com.prilatia.voter.id.voteridcard;

/**
 * One entry of the voter services list.
 */
public class VoterID {

    private String voterName;

    public String getVoterName() {
        return voterName;
    }

    public void setVoterName(String voterName) {
        this.voterName = voterName;
    }

}
