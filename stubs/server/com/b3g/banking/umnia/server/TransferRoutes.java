package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Transfer and beneficiary endpoints: moves money between accounts and keeps the histories. A
 * transfer debits the sender's account and credits the receiving one when the bank holds it; each
 * side gets an operation in its account's "OperationList" and the sender a row in "transfers"
 * (Models.TransferHistoryVM). Permanent transfers (Models.Virement.ListingVirPerm) live in
 * "permanentTransfers", beneficiaries (Models.BeneficiaryDto) in "beneficiaries", each with the
 * "CustomerId" it belongs to. Every change runs in two steps: the pre-step checks and keeps the
 * request under "transferPending" and sends an OTP, the post-step checks the OTP and applies it.
 */
final class TransferRoutes implements BankServer.Routes {

    /** Models.VirementDto.TransferType of an immediate transfer (Enums.TRANSFER_TYPE.NORMAL). */
    static final int NORMAL = 0;
    /** Enums.TRANSFER_TYPE.PERMANENT. */
    static final int PERMANENT = 1;
    /** The statuses of PreTransferResponse that the screens show as a plain transfer error. */
    static final String REFUSED = "003";
    /** A wrong or missing one-time code. */
    static final String WRONG_OTP = "021";

    private BankServer server;

    @Override
    public void register(BankServer server) {
        this.server = server;
        server.api("POST", "Virement/preExecute", r -> preTransfers(r, one(r.object()), "virement"));
        server.api("POST", "Virement/postExecute", r -> {
            JsonArray results = postTransfers(r, "virement");
            return results == null ? server.fail(WRONG_OTP, "Code OTP incorrect") : server.ok(results.get(0));
        });
        server.api("POST", "Virement/preMultipleVirementExecute", r -> preTransfers(r, r.json().getAsJsonArray(), "virements"));
        server.api("POST", "Virement/postMultipleVirementExecute", r -> {
            JsonArray results = postTransfers(r, "virements");
            return results == null ? server.fail(WRONG_OTP, "Code OTP incorrect") : server.ok(results);
        });
        server.api("GET", "Virement/TransfersHistory", r -> {
            if (r.customerId() == null || !r.customerId().equals(r.query("clientId"))) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            return server.ok(BankServer.all(list("transfers"), "ClientId", r.customerId()));
        });
        server.api("GET", "Virement/getVirementPermanentList", r -> {
            JsonObject account = ownAccount(r, r.query("accountNum"));
            if (account == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Compte inconnu");
            }
            return server.ok(BankServer.all(list("permanentTransfers"), "DebitedAccount", r.query("accountNum")));
        });
        server.api("POST", "Virement/PreCancelVirementPermanent", r -> prePermanent(r, "cancelPermanent"));
        server.api("POST", "Virement/PostCancelVirementPermanent", r -> {
            JsonObject request = post(r, "cancelPermanent");
            if (request == null) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            list("permanentTransfers").remove(permanent(r.customerId(), string(request, "TransID")));
            return server.ok(true);
        });
        server.api("POST", "Virement/PreModifyVirementPermanentConf", r -> prePermanent(r, "modifyPermanent"));
        server.api("POST", "Virement/PostModifyVirementPermanentConf", r -> {
            JsonObject request = post(r, "modifyPermanent");
            if (request == null) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            JsonObject permanent = permanent(r.customerId(), string(request, "TransID"));
            permanent.addProperty("Amount", string(request, "Amount"));
            permanent.addProperty("Frequency", string(request, "Frequency"));
            permanent.addProperty("DateDebut", string(request, "StartDate"));
            permanent.addProperty("DateFin", string(request, "EndDate"));
            permanent.addProperty("Prochainedate", string(request, "StartDate"));
            return server.ok(true);
        });

        server.api("POST", "beneficiary/GetBeneficiaryCards", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
            }
            JsonArray types = r.json().getAsJsonArray();
            JsonArray found = new JsonArray();
            for (JsonElement beneficiary : BankServer.all(list("beneficiaries"), "CustomerId", r.customerId())) {
                if (types.contains(beneficiary.getAsJsonObject().get("Type"))) {
                    found.add(beneficiary);
                }
            }
            JsonObject result = new JsonObject();
            result.add("BeneficiaryList", found);
            return server.ok(result);
        });
        server.api("POST", "beneficiary/ActivateBeneficiary", r -> {
            JsonObject beneficiary = beneficiary(r.customerId(), r.query("pAccountNumber"));
            if (beneficiary == null) {
                return server.fail(BankServer.UNAUTHORIZED, "Bénéficiaire inconnu");
            }
            beneficiary.addProperty("Active", Boolean.parseBoolean(r.query("pStatus")));
            return server.ok(true);
        });
        server.api("POST", "beneficiary/DeleteBeneficiary", r -> {
            JsonObject beneficiary = beneficiary(r.customerId(), r.query("pBeneficiaryAccount"));
            if (beneficiary == null || !string(beneficiary, "Type").equals(r.query("pType"))) {
                return server.ok(false);
            }
            list("beneficiaries").remove(beneficiary);
            return server.ok(true);
        });
        server.api("POST", "beneficiary/preBenificiaryAdd", r -> preBeneficiary(r, "addBeneficiary", false));
        server.api("POST", "beneficiary/postBenificiaryAdd", r -> {
            JsonObject form = post(r, "addBeneficiary");
            if (form == null) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            JsonObject account = server.account(string(form, "Rib"));
            form.addProperty("BankName", account != null ? "UMNIA BANK" : "AUTRE BANQUE");
            return server.ok(addBeneficiary(r.customerId(), form, ACCOUNT));
        });
        server.api("POST", "beneficiary/PreBeneficiaryUpdate", r -> preBeneficiary(r, "updateBeneficiary", true));
        server.api("POST", "beneficiary/PostBenificiaryUpdate", r -> {
            JsonObject form = post(r, "updateBeneficiary");
            if (form == null) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            JsonObject beneficiary = beneficiary(r.customerId(), string(form, "Rib"));
            beneficiary.addProperty("FirstName", string(form, "FirstName"));
            beneficiary.addProperty("LastName", string(form, "LastName"));
            return server.ok(true);
        });
        server.api("POST", "beneficiary/PreAddBeneficaryCard", r -> {
            JsonObject card = r.object();
            String number = string(card, "CardNumber");
            if (r.customerId() == null || number == null || number.length() != 16 || beneficiary(r.customerId(), number) != null) {
                return server.ok(false);
            }
            pending().add(r.customerId() + ":addCard", card);
            server.issueOtp(r.customerId() + ":addCard");
            return server.ok(true);
        });
        server.api("POST", "beneficiary/PostAddBeneficaryCard", r -> {
            JsonObject card = post(r, "addCard");
            if (card == null) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            JsonObject beneficiary = new JsonObject();
            beneficiary.addProperty("Rib", string(card, "CardNumber"));
            beneficiary.addProperty("Alias", string(card, "Nickname"));
            return server.ok(addBeneficiary(r.customerId(), beneficiary, CARD));
        });
        server.api("POST", "beneficiary/RenameBeneficiary", r -> {
            JsonObject beneficiary = beneficiary(r.customerId(), r.query("pAccountNumber"));
            String alias = r.query("pAlias");
            if (beneficiary == null || alias == null || alias.trim().isEmpty()) {
                return server.ok(false);
            }
            beneficiary.addProperty("Alias", alias.trim());
            return server.ok(true);
        });
    }

    // ---- beneficiaries ----

    /** BeneficiaryDto.IsSystem of an account beneficiary and of a card beneficiary. */
    static final int ACCOUNT = 0, CARD = 3;

    /** Keeps an add (a new account or RIB) or an update (a known one) and sends an OTP. */
    private JsonObject preBeneficiary(Req r, String operation, boolean known) {
        JsonObject form = r.object();
        String rib = string(form, "Rib");
        boolean valid = r.customerId() != null && rib != null && rib.matches("[0-9]{11}|[0-9]{24}")
                && string(form, "FirstName") != null && !string(form, "FirstName").trim().isEmpty()
                && string(form, "LastName") != null && !string(form, "LastName").trim().isEmpty()
                && (beneficiary(r.customerId(), rib) != null) == known;
        if (!valid) {
            return server.ok(false);
        }
        pending().add(r.customerId() + ":" + operation, form);
        server.issueOtp(r.customerId() + ":" + operation);
        return server.ok(true);
    }

    private boolean addBeneficiary(String customerId, JsonObject beneficiary, int system) {
        int id = 1;
        for (JsonElement other : list("beneficiaries")) {
            id = Math.max(id, other.getAsJsonObject().get("Id").getAsInt() + 1);
        }
        beneficiary.addProperty("Id", id);
        beneficiary.addProperty("CustomerId", customerId);
        beneficiary.addProperty("Type", "1");
        beneficiary.addProperty("IsSystem", system);
        beneficiary.addProperty("Active", true);
        beneficiary.addProperty("DateCreate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
        list("beneficiaries").add(beneficiary);
        server.log.add("BENEFICIARY " + customerId + " " + string(beneficiary, "Rib"));
        return true;
    }

    // ---- transfers ----

    /** Checks each transfer against the sender's accounts and balances, keeps them and sends an OTP. */
    private JsonObject preTransfers(Req r, JsonArray transfers, String operation) {
        String customerId = r.customerId();
        if (customerId == null) {
            return server.fail(BankServer.UNAUTHORIZED, "Session expirée");
        }
        JsonObject spent = new JsonObject();
        for (JsonElement element : transfers) {
            JsonObject transfer = element.getAsJsonObject();
            JsonObject debited = ownAccount(r, string(transfer, "DebitedAccount"));
            double amount = transfer.get("Amount").getAsDouble();
            String credited = string(transfer, "CreditedAccount");
            if (debited == null || credited == null || credited.equals(string(debited, "AccountNumber")) || amount <= 0) {
                return preAnswer(REFUSED, "Virement refusé");
            }
            if (type(transfer) == NORMAL) {
                String number = string(debited, "AccountNumber");
                double total = amount + (spent.has(number) ? spent.get(number).getAsDouble() : 0);
                if (total > debited.get("Balance").getAsDouble()) {
                    return preAnswer(REFUSED, "Solde insuffisant");
                }
                spent.addProperty(number, total);
            }
        }
        pending().add(customerId + ":" + operation, transfers);
        server.issueOtp(customerId + ":" + operation);
        return preAnswer("000", null);
    }

    /** Applies the kept transfers when the OTP is right: one TransferApiResponse each, or null. */
    private JsonArray postTransfers(Req r, String operation) {
        String key = r.customerId() + ":" + operation;
        if (r.customerId() == null || !pending().has(key) || !server.checkOtp(key, r.query("otp"))) {
            return null;
        }
        JsonArray transfers = pending().remove(key).getAsJsonArray();
        JsonArray results = new JsonArray();
        for (int i = 0; i < transfers.size(); i++) {
            JsonObject transfer = transfers.get(i).getAsJsonObject();
            String reference = "VIR" + System.nanoTime();
            JsonObject result = new JsonObject();
            result.addProperty("TransactionIndex", i);
            result.addProperty("TransferReference", reference);
            JsonObject debited = ownAccount(r, string(transfer, "DebitedAccount"));
            double amount = transfer.get("Amount").getAsDouble();
            boolean done;
            if (type(transfer) == PERMANENT) {
                list("permanentTransfers").add(permanentOf(r.customerId(), reference, transfer));
                done = true;
            } else if (type(transfer) == NORMAL) {
                done = debited != null && amount <= debited.get("Balance").getAsDouble();
                if (done) {
                    move(r.customerId(), debited, transfer, amount, reference);
                }
            } else {
                // A transfer due on a later date: kept until then.
                list("scheduledTransfers").add(transfer);
                done = true;
            }
            result.addProperty("Successful", done);
            result.addProperty(done ? "ResponseDescription" : "ErroDescription", done ? "Virement effectué" : "Solde insuffisant");
            results.add(result);
        }
        return results;
    }

    /** Debits one account, credits the other when the bank holds it, and writes the histories. */
    private void move(String customerId, JsonObject debited, JsonObject transfer, double amount, String reference) {
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        String comment = string(transfer, "Comment");
        add(debited, -amount);
        operation(debited, reference + "D", "VIREMENT EMIS " + string(transfer, "BeneficiaryName"), comment, date, -amount);
        JsonObject credited = server.account(string(transfer, "CreditedAccount"));
        if (credited != null) {
            add(credited, amount);
            operation(credited, reference + "C", "VIREMENT RECU " + string(debited, "AccountLabel"), comment, date, amount);
        }
        JsonObject history = new JsonObject();
        history.addProperty("ClientId", customerId);
        history.addProperty("DebitedAccount", string(debited, "AccountNumber"));
        history.addProperty("CreditedAccount", string(transfer, "CreditedAccount"));
        history.addProperty("BeneficiaryName", string(transfer, "BeneficiaryName"));
        history.addProperty("OperationDate", date);
        history.addProperty("Amount", String.valueOf(amount));
        history.addProperty("Comment", comment);
        history.addProperty("OperartionFee", 0);
        list("transfers").add(history);
        server.log.add("TRANSFER " + string(debited, "AccountNumber") + " -> " + string(transfer, "CreditedAccount") + " " + amount);
    }

    static void add(JsonObject account, double amount) {
        for (String member : new String[]{"Balance", "AvailableBalance"}) {
            double balance = account.has(member) ? account.get(member).getAsDouble() : 0;
            account.addProperty(member, Math.round((balance + amount) * 100) / 100.0);
        }
    }

    /** Adds an operation (Models.Operation) to the account's history, newest first. */
    static void operation(JsonObject account, String id, String label, String motif, String date, double amount) {
        JsonObject operation = new JsonObject();
        operation.addProperty("OperationId", id);
        operation.addProperty("Label", label);
        operation.addProperty("Motif", motif);
        operation.addProperty("AccountLabel", string(account, "AccountLabel"));
        operation.addProperty("TransactionDate", date);
        operation.addProperty("ValueDate", date);
        operation.addProperty("Credit", Math.max(amount, 0));
        operation.addProperty("Debit", Math.min(amount, 0));
        operation.addProperty("Direction", amount < 0 ? "DEBIT" : "CREDIT");
        if (!account.has("OperationList") || !account.get("OperationList").isJsonArray()) {
            account.add("OperationList", new JsonArray());
        }
        JsonArray operations = account.getAsJsonArray("OperationList");
        JsonArray updated = new JsonArray();
        updated.add(operation);
        updated.addAll(operations);
        account.add("OperationList", updated);
    }

    private static JsonObject permanentOf(String customerId, String reference, JsonObject transfer) {
        JsonObject permanent = new JsonObject();
        permanent.addProperty("CustomerId", customerId);
        permanent.addProperty("DebitedAccount", string(transfer, "DebitedAccount"));
        permanent.addProperty("IdTrans", reference);
        permanent.addProperty("NomBenif", string(transfer, "BeneficiaryName"));
        permanent.addProperty("RibBenif", string(transfer, "CreditedAccount"));
        permanent.addProperty("Amount", String.valueOf(transfer.get("Amount").getAsDouble()));
        permanent.addProperty("DateDebut", string(transfer, "PermanentStartDate"));
        permanent.addProperty("DateFin", string(transfer, "PermanentEndDate"));
        permanent.addProperty("Frequency", string(transfer, "Frequency"));
        permanent.addProperty("Prochainedate", string(transfer, "PermanentStartDate"));
        return permanent;
    }

    // ---- permanent transfers ----

    /** Keeps a cancel or modify request of the customer's own permanent transfer and sends an OTP. */
    private JsonObject prePermanent(Req r, String operation) {
        JsonObject request = r.object();
        if (r.customerId() == null || permanent(r.customerId(), string(request, "TransID")) == null) {
            return server.ok(false);
        }
        pending().add(r.customerId() + ":" + operation, request);
        server.issueOtp(r.customerId() + ":" + operation);
        return server.ok(true);
    }

    /** The kept request when the OTP is right, else null. */
    private JsonObject post(Req r, String operation) {
        String key = r.customerId() + ":" + operation;
        if (r.customerId() == null || !pending().has(key) || !server.checkOtp(key, r.query("otp"))) {
            return null;
        }
        return pending().remove(key).getAsJsonObject();
    }

    private JsonObject permanent(String customerId, String id) {
        for (JsonElement permanent : BankServer.all(list("permanentTransfers"), "IdTrans", id)) {
            if (customerId.equals(string(permanent.getAsJsonObject(), "CustomerId"))) {
                return permanent.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- state ----

    /** The customer's beneficiary with this account or card number, or null. */
    private JsonObject beneficiary(String customerId, String rib) {
        for (JsonElement beneficiary : BankServer.all(list("beneficiaries"), "Rib", rib)) {
            if (customerId != null && customerId.equals(string(beneficiary.getAsJsonObject(), "CustomerId"))) {
                return beneficiary.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account with this number when it belongs to the session's customer, else null. */
    private JsonObject ownAccount(Req r, String number) {
        JsonObject account = server.account(number);
        return account != null && r.customerId() != null && r.customerId().equals(string(account, "CustomerId")) ? account : null;
    }

    private JsonArray list(String name) {
        if (!server.state.has(name)) {
            server.state.add(name, new JsonArray());
        }
        return server.state.getAsJsonArray(name);
    }

    private JsonObject pending() {
        if (!server.state.has("transferPending")) {
            server.state.add("transferPending", new JsonObject());
        }
        return server.state.getAsJsonObject("transferPending");
    }

    private JsonObject preAnswer(String status, String label) {
        JsonObject result = new JsonObject();
        result.addProperty("statusCode", status);
        result.addProperty("Label", label);
        return server.ok(result);
    }

    private static JsonArray one(JsonObject transfer) {
        JsonArray transfers = new JsonArray();
        transfers.add(transfer);
        return transfers;
    }

    private static int type(JsonObject transfer) {
        return transfer.has("TransferType") ? transfer.get("TransferType").getAsInt() : NORMAL;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
