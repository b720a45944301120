package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The identity endpoints (log in, secret questions) and the three the home screen loads: the
 * customer's accounts, tier info and cards. Customers are held in the seed's "customers" (an id,
 * a password, the secret question set or not, and "Info" in the shape of Models.Info); accounts
 * and cards carry the "CustomerId" they belong to.
 */
final class LoginRoutes implements BankServer.Routes {

    /** Models.B3GResponseString's status for a wrong identifier or password (Enums.RESPONSE_STATE.INVALID). */
    static final String INVALID = "020";

    @Override
    public void register(BankServer server) {
        server.api("POST", "identity/Login", r -> {
            JsonObject login = r.object();
            JsonObject customer = server.customer(string(login, "UserName"));
            if (customer == null || !customer.get("Password").getAsString().equals(string(login, "Password"))) {
                return server.fail(INVALID, "Identifiant ou mot de passe incorrect");
            }
            JsonObject answer = server.ok(server.openSession(customer.get("Id").getAsString()));
            JsonObject security = new JsonObject();
            security.addProperty("Attribute", "security_on");
            security.addProperty("Value", String.valueOf(customer.has("SecretQuestionId")));
            answer.getAsJsonArray("validation").add(security);
            return answer;
        });
        server.api("POST", "identity/getQuestions", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            JsonObject questions = new JsonObject();
            questions.add("Result", server.state.getAsJsonArray("questions"));
            return server.ok(questions);
        });
        server.api("POST", "identity/setUserSecrets", r -> {
            JsonObject customer = server.customer(r.customerId());
            if (customer == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            JsonObject secret = r.object();
            String questionId = string(secret, "QuestionId");
            String answer = string(secret, "Answer");
            boolean known = false;
            for (JsonElement question : server.state.getAsJsonArray("questions")) {
                known |= question.getAsJsonObject().get("Id").getAsString().equals(questionId);
            }
            JsonObject result = new JsonObject();
            result.addProperty("Successful", known && answer != null && !answer.trim().isEmpty());
            if (result.get("Successful").getAsBoolean()) {
                customer.addProperty("SecretQuestionId", questionId);
                customer.addProperty("SecretAnswer", answer.trim());
                server.log.add("SECRET " + customer.get("Id").getAsString() + " " + questionId);
            } else {
                result.addProperty("Label", "Question ou réponse invalide");
            }
            return server.ok(result);
        });

        server.api("GET", "Account/GetAllAccounts", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            JsonObject result = new JsonObject();
            result.add("AccountElementList", server.accountsOf(customerId));
            return server.ok(result);
        });
        server.api("GET", "Account/GetTierInfo", r -> {
            JsonObject customer = server.customer(r.customerId());
            if (customer == null || !customer.get("Id").getAsString().equals(r.query("pCustomerId"))) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            JsonArray list = new JsonArray();
            list.add(customer.get("Info"));
            JsonObject info = new JsonObject();
            info.add("List", list);
            JsonObject tiersInfo = new JsonObject();
            tiersInfo.add("Result", info);
            tiersInfo.addProperty("Status", "OK");
            JsonObject result = new JsonObject();
            result.add("TiersInfo", tiersInfo);
            return server.ok(result);
        });
        server.api("POST", "card/GetCard", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            return server.ok(server.cardsOf(customerId));
        });
    }

    /** A string member of a request body, or null. */
    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
