/*
 * Groups a process id with a username and password in public fields that also have getters and
 * setters.
 */
package com.weltetix.mobile.flows.Model;

public class Identifier {
    public String username;
    public String password;
    public String processId;

    public String getPassword() {
        return password;
    }

    public String getProcessId() {
        return processId;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * All three arguments are Strings, taken in the order processId, username, password, which
     * differs from the field order; swapped arguments still compile, so check the order at call
     * sites.
     */
    public Identifier(String processId, String username, String password){
        this.processId=processId;
        this.username=username;
        this.password=password;
    }
}
