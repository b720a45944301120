package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activation, forgotten password, agencies, exchange rates, news, messages (tickets), claims,
 * opinions and the financing simulator. A customer without a "Password" in the seed is not
 * activated yet; activation and the password reset check the phone on record
 * (Info.TelContractuel) and send a one-time code. Its seed data, under "services": "agencies"
 * (BankAgencyVM shape), "exchangeRates" (ExchangeRateViewModel shape), "news" (NewsViewModel
 * shape), "marginRates" (yearly margin of the simulator, "auto" and "immo"); what customers send
 * goes to "tickets", "claims" and "opinions".
 */
final class ServiceRoutes implements BankServer.Routes {

    static final String INVALID = "020";
    static final String ALREADY_ACTIVATED = "502";
    /** A wrong one-time code (the password reset's client reads "020" as a step passed). */
    static final String WRONG_OTP = "021";

    /** Pending activations and password resets: their token to the customer id. */
    private final Map<String, String> pending = new HashMap<>();

    @Override
    public void register(BankServer server) {
        server.api("POST", "identity/ActivateStep1", r -> {
            JsonObject check = r.object();
            JsonObject customer = server.customer(string(check, "CustomerId"));
            if (customer == null || !samePhone(customer, string(check, "PhoneNumber"))) {
                return server.fail(INVALID, "Informations incorrectes");
            }
            if (customer.has("Password")) {
                return server.fail(ALREADY_ACTIVATED, "Compte déjà activé");
            }
            return server.ok(start(server, customer, "activation"));
        });
        server.api("POST", "identity/ActivateStep2", r -> {
            String token = r.header("Authorization");
            String customerId = pending.get(token);
            if (customerId == null || !server.checkOtp(token, string(r.object(), "Value"))) {
                return server.fail(WRONG_OTP, "Code incorrect");
            }
            pending.remove(token);
            String transaction = server.openSession(customerId);
            pending.put(transaction, customerId);
            JsonObject result = new JsonObject();
            result.addProperty("TransactionId", transaction);
            result.add("Questions", server.state.getAsJsonArray("questions"));
            return server.ok(result);
        });
        server.api("POST", "identity/ActivateStep3", r -> {
            String customerId = pending.remove(r.header("Authorization"));
            JsonObject secrets = r.object();
            JsonObject customer = server.customer(customerId);
            String password = string(secrets, "Password");
            String answer = string(secrets, "Answer");
            if (customer == null || password == null || !password.matches("\\d{6}") || answer == null || answer.trim().isEmpty()) {
                return server.fail(INVALID, "Informations incorrectes");
            }
            customer.addProperty("Password", password);
            customer.addProperty("SecretQuestionId", string(secrets, "Question"));
            customer.addProperty("SecretAnswer", answer.trim());
            server.log.add("ACTIVATED " + customerId);
            return server.ok("");
        });

        server.api("POST", "identity/forgotPasswordStepONENew", r -> {
            JsonObject request = r.object();
            JsonObject customer = server.customer(string(request, "CustomerId"));
            if (customer == null || !customer.has("Password") || !samePhone(customer, string(request, "NumberPhone"))) {
                return server.fail(INVALID, "Identifiant ou téléphone incorrect");
            }
            JsonObject result = new JsonObject();
            result.addProperty("PhoneNumber", customer.getAsJsonObject("Info").get("TelContractuel").getAsString());
            result.addProperty("Token", start(server, customer, "password"));
            return server.ok(result);
        });
        server.api("POST", "identity/forgotPasswordStepTWO", r -> {
            String token = r.query("sessionId");
            JsonObject customer = server.customer(pending.get(token));
            if (customer == null || !server.checkOtp(token, string(r.object(), "Value"))) {
                return server.fail(WRONG_OTP, "Code incorrect");
            }
            JsonObject result = new JsonObject();
            result.addProperty("Question", question(server, customer));
            result.addProperty("Token", token);
            return server.ok(result);
        });
        server.api("POST", "identity/forgotPasswordStepTHREE", r -> {
            String token = r.query("sessionId");
            JsonObject customer = server.customer(pending.get(token));
            String answer = r.query("answer");
            if (customer == null || answer == null || !customer.has("SecretAnswer")
                    || !customer.get("SecretAnswer").getAsString().equalsIgnoreCase(answer.trim())) {
                return server.fail(INVALID, "Réponse incorrecte");
            }
            JsonObject result = new JsonObject();
            result.addProperty("Token", token);
            return server.ok(result);
        });
        server.api("POST", "identity/forgotPasswordStepFOUR", r -> {
            JsonObject customer = server.customer(pending.get(r.query("sessionId")));
            JsonObject passwords = r.object();
            String password = string(passwords, "NewPassword");
            if (customer == null || password == null || !password.matches("\\d{6}") || !password.equals(string(passwords, "ConfirmPassword"))) {
                return server.fail(INVALID, "Mot de passe invalide");
            }
            pending.remove(r.query("sessionId"));
            customer.addProperty("Password", password);
            server.log.add("PASSWORD " + customer.get("Id").getAsString());
            return server.ok(true);
        });

        server.api("GET", "agency/allAgencies", r -> server.ok(services(server).getAsJsonArray("agencies")));
        server.api("POST", "ExchangeRate", r -> server.ok(services(server).getAsJsonArray("exchangeRates")));
        server.api("POST", "News/GetNews", r -> r.customerId() == null
                ? server.fail(BankServer.UNAUTHORIZED, null) : server.ok(services(server).getAsJsonArray("news")));
        server.api("POST", "ticket/AddTicket", r -> keep(server, r, "tickets", "Subject", "Description"));
        server.api("POST", "reclamations/submit", r -> keep(server, r, "claims", "Subject", "Message"));
        server.api("POST", "avis/send", r -> keep(server, r, "opinions", "Message"));
        server.api("POST", "Simulator/SimulationAuto", r -> simulate(server, r, "auto"));
        server.api("POST", "Simulator/SimulationImmo", r -> simulate(server, r, "immo"));
    }

    /** Opens an activation or a password reset for the customer: a token and a code sent by SMS. */
    private String start(BankServer server, JsonObject customer, String what) {
        String token = server.openSession("");
        pending.put(token, customer.get("Id").getAsString());
        server.issueOtp(token);
        server.log.add(what + " " + customer.get("Id").getAsString());
        return token;
    }

    /** The customer's phone on record, with or without the country prefix or leading 0. */
    static boolean samePhone(JsonObject customer, String phone) {
        String own = customer.getAsJsonObject("Info").get("TelContractuel").getAsString();
        return phone != null && national(own).equals(national(phone));
    }

    static String national(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("212")) {
            digits = digits.substring(3);
        }
        return digits.startsWith("0") ? digits.substring(1) : digits;
    }

    /** The text of the customer's secret question. */
    static String question(BankServer server, JsonObject customer) {
        JsonObject question = BankServer.first(server.state.getAsJsonArray("questions"), "Id",
                customer.has("SecretQuestionId") ? customer.get("SecretQuestionId").getAsString() : "");
        return question == null ? "" : question.get("Value").getAsString();
    }

    static JsonObject services(BankServer server) {
        return server.state.getAsJsonObject("services");
    }

    /** Keeps what a logged-in customer sends when its required fields are filled. */
    static JsonObject keep(BankServer server, Req r, String list, String... required) {
        String customerId = r.customerId();
        if (customerId == null) {
            return server.fail(BankServer.UNAUTHORIZED, null);
        }
        JsonObject sent = r.object();
        for (String field : required) {
            if (string(sent, field) == null || string(sent, field).trim().isEmpty()) {
                return server.ok(false);
            }
        }
        sent.addProperty("CustomerId", customerId);
        JsonObject services = services(server);
        if (!services.has(list)) {
            services.add(list, new JsonArray());
        }
        services.getAsJsonArray(list).add(sent);
        return server.ok(true);
    }

    /** A murabaha-style financing: the margin is the yearly rate over the duration on the amount financed. */
    static JsonObject simulate(BankServer server, Req r, String kind) {
        if (r.customerId() == null) {
            return server.fail(BankServer.UNAUTHORIZED, null);
        }
        JsonObject model = r.object();
        double financed = model.get("AcquisitionCost").getAsDouble() - model.get("PersonalContribution").getAsDouble();
        int months = model.get("Duration").getAsInt();
        if (financed <= 0 || months <= 0) {
            return server.fail(INVALID, "Montant ou durée invalide");
        }
        double rate = services(server).getAsJsonObject("marginRates").get(kind).getAsDouble();
        double margin = round(financed * rate * months / 12);
        JsonObject result = new JsonObject();
        result.addProperty("Marge", margin);
        result.addProperty("VenteTTC", round(financed + margin));
        result.addProperty("Echeance", round((financed + margin) / months));
        return server.ok(result);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String string(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
