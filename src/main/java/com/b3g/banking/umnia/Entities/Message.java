/*
 * Represents a message or claim with a subject, a body and a date string, and builds a sorted
 * sample list.
 */
package com.b3g.banking.umnia.Entities;

import java.util.ArrayList;
import java.util.Collections;

public class Message implements Comparable<Message> {

    private long id;
    private String objet;
    private String message;
    private String date;

    /**
     * Adds eight messages: the outer loop runs twice and the inner loop uses i=1..4, reading
     * dates[0] to dates[3]. is_reclamation picks the Reclamation text for both subject and body;
     * otherwise both get the returned-mail text.
     */
    public static void defaultData(ArrayList<Message> messages, boolean is_reclamation) {
        messages.clear();
        Message message;
        String[] dates = {"26/02/2019", "01/01/2019", "12/12/2018", "14/11/2018", "10/04/2018"};
        for (int j = 0; j < 2; j++) {
            for (int i = 1; i < 5; i++) {
                message = new Message();
                message.setDate(dates[i - 1]);
                message.setObjet(is_reclamation ? "Reclamation" : "Undelivred Mail Returned to Sender");
                message.setMessage(is_reclamation ? "Reclamation" : "Undelivred Mail Returned to Sender");
                messages.add(message);
            }
        }
        Collections.sort(messages);
    }

    @Override
    public int compareTo(Message message) {
        return this.getDate().compareTo(message.getDate());
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getObjet() {
        return objet;
    }

    public void setDate(String data) {
        this.date = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjet(String objet) {
        this.objet = objet;
    }
}
