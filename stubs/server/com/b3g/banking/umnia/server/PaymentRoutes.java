package com.b3g.banking.umnia.server;

import static com.b3g.banking.umnia.server.LoginRoutes.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Bill payment endpoints: the billers' catalogue with their services (Models.PayementFactures
 * ListCreance / ListBillerServices, seed "billers"), each service's forms ("billerForms", by
 * "billerId/serviceUid", Models.PayementFactures.BillerForms), the unpaid bills ("bills": the
 * biller, service and form values that find a bill, its holder and its articles in the
 * UnpaidDetails shape, each marked Paid once settled), mobile top-ups (a telecom service's
 * "Offers", checked against the number typed), payment in two steps (the pre-step checks the
 * account, the articles and the balance, keeps the payment under "billPending" and sends an OTP;
 * the post-step checks the OTP, debits the account with the fees and records the confirmation in
 * "billConfirmations"), receipts as PDF, favourites ("favoritBills") and the car tax sticker
 * ("vignette": plate letters, vehicles and the tariff by fuel and fiscal power; paid stickers in
 * "vignettePayments").
 */
final class PaymentRoutes implements BankServer.Routes {

    static final String REFUSED = "003";
    static final String WRONG_OTP = "021";
    /** The tax sticker's biller and its label, which the history splits on. */
    static final String VIGNETTE_BILLER = "1025";
    static final String VIGNETTE_LABEL = "Vignette DGI";

    private BankServer server;

    @Override
    public void register(BankServer server) {
        this.server = server;
        server.api("POST", "Billing/GetBillers", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            JsonArray billers = new JsonArray();
            for (JsonElement biller : list("billers")) {
                if (biller.getAsJsonObject().get("Status").getAsInt() == 1) {
                    billers.add(biller);
                }
            }
            return server.ok(billers);
        });
        server.api("POST", "Billing/GetForms", r -> {
            JsonElement forms = server.state.getAsJsonObject("billerForms").get(r.query("billerId") + "/" + r.query("billerServId"));
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            return forms == null ? server.fail(REFUSED, "Service inconnu") : server.ok(forms);
        });
        server.api("POST", "Billing/GetUnpaid", r -> r.customerId() == null
                ? server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED) : server.ok(unpaid(r.object())));
        server.api("POST", "Billing/preExecuteConfirmation", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            JsonObject payment = r.object();
            String refusal = check(customerId, payment);
            if (refusal != null) {
                return server.envelope("000", false, refusal);
            }
            pending().add(customerId, payment);
            server.issueOtp("bill " + customerId);
            return server.ok(true);
        });
        server.api("POST", "Billing/postExecuteConfirmation", r -> {
            String customerId = r.customerId();
            if (customerId == null || !pending().has(customerId) || !server.checkOtp("bill " + customerId, r.query("otp"))) {
                return server.fail(WRONG_OTP, "Code OTP incorrect");
            }
            JsonObject payment = pending().remove(customerId).getAsJsonObject();
            JsonObject result = new JsonObject();
            String refusal = check(customerId, payment);
            if (refusal != null) {
                result.addProperty("StatusCode", REFUSED);
                result.addProperty("StatusLabel", refusal);
                return server.ok(result);
            }
            JsonObject confirmation = pay(customerId, payment);
            JsonObject out = new JsonObject();
            out.addProperty("totalAmountTTC", string(confirmation, "TotalAmountTTC"));
            out.addProperty("codeReconciliation", string(confirmation, "CodeReconciliation"));
            out.addProperty("refReglement", string(confirmation, "Reference_Reglement"));
            out.addProperty("refTxSysPmt", string(confirmation, "Reference_TxSysPmt"));
            out.addProperty("accountNumber", string(confirmation, "AccountNumber"));
            out.addProperty("idsArticles", string(confirmation, "IdsArticles"));
            out.addProperty("Reference", string(payment, "Reference"));
            JsonArray outs = new JsonArray();
            outs.add(out);
            result.addProperty("StatusCode", "000");
            result.addProperty("StatusLabel", "Paiement effectué");
            result.add("ParamOut", outs);
            return server.ok(result);
        });
        server.api("GET", "Billing/GetConfirmations", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            // Top-ups ("RT") apart; bills, Fatourati and stickers in one list that the app splits.
            boolean recharge = "RT".equals(r.query("type"));
            JsonArray found = new JsonArray();
            for (JsonElement element : BankServer.all(list("billConfirmations"), "ClientId", customerId)) {
                if (recharge == "T".equals(string(element.getAsJsonObject(), "Type"))) {
                    found.add(element);
                }
            }
            return server.ok(found);
        });
        server.api("GET", "Billing/GetBillingRecipient", r -> receipt(r.customerId(), r.query("confirmationId")));
        server.api("GET", "Billing/GetRecipient", r -> {
            // The receipt of the customer's last payment.
            JsonArray own = BankServer.all(list("billConfirmations"), "ClientId", String.valueOf(r.customerId()));
            return own.size() == 0 ? new MockResponse().setResponseCode(404)
                    : receipt(r.customerId(), string(own.get(own.size() - 1).getAsJsonObject(), "Id"));
        });

        server.api("POST", "Billing/AddBillToFavorit", r -> {
            String customerId = r.customerId();
            JsonObject favorite = r.object();
            String alias = string(favorite, "Alias");
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            if (alias == null || alias.trim().isEmpty() || string(favorite, "JsonInput") == null) {
                return server.ok(false);
            }
            long id = 1;
            for (JsonElement kept : list("favoritBills")) {
                id = Math.max(id, kept.getAsJsonObject().get("FavoritId").getAsLong() + 1);
            }
            favorite.addProperty("FavoritId", id);
            favorite.addProperty("ClientId", customerId);
            favorite.addProperty("Alias", alias.trim());
            list("favoritBills").add(favorite);
            return server.ok(true);
        });
        server.api("GET", "Billing/GetFavouritBills", r -> {
            String customerId = r.customerId();
            if (customerId == null || !customerId.equals(r.query("clientid"))) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            return server.ok(BankServer.all(list("favoritBills"), "ClientId", customerId));
        });
        server.api("POST", "Billing/DeleteBillFromFavorits", r -> {
            String customerId = r.customerId();
            if (customerId == null || !customerId.equals(r.query("clientid"))) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            JsonArray favorites = list("favoritBills");
            for (int i = 0; i < favorites.size(); i++) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                if (customerId.equals(string(favorite, "ClientId")) && string(favorite, "FavoritId").equals(r.query("FavoritBillId"))) {
                    favorites.remove(i);
                    return server.ok(true);
                }
            }
            return server.ok(false);
        });

        vignette(server);
    }

    // ---- bills ----

    /** The unpaid articles for a biller's service and the form values (Models.PayementFactures.ResultUnpaid). */
    private JsonObject unpaid(JsonObject request) {
        JsonObject service = service(string(request, "billerID"), string(request, "billerServiceID"));
        JsonObject result = new JsonObject();
        result.addProperty("ServiceId", string(request, "billerServiceID"));
        if (service == null) {
            result.addProperty("StatusCode", REFUSED);
            result.addProperty("StatusLabel", "Service inconnu");
            return result;
        }
        JsonObject values = new JsonObject();
        for (JsonElement value : request.getAsJsonArray("FormValues")) {
            values.add(string(value.getAsJsonObject(), "fieldName"), value.getAsJsonObject().get("fieldValue"));
        }
        JsonObject bill = bill(string(service, "BillerId"), string(service, "Uid"), values);
        if (bill == null) {
            result.addProperty("StatusCode", REFUSED);
            result.addProperty("StatusLabel", "Aucune facture pour cette référence");
            return result;
        }
        JsonArray articles = new JsonArray();
        double total = 0;
        for (JsonElement element : bill.getAsJsonArray("Articles")) {
            JsonObject article = element.getAsJsonObject();
            if (!article.has("Paid") || !article.get("Paid").getAsBoolean()) {
                JsonObject copy = article.deepCopy();
                copy.remove("Paid");
                articles.add(copy);
                total += article.get("prixTTC").getAsDouble();
            }
        }
        JsonArray params = new JsonArray();
        params.add(param("holder", "Titulaire", string(bill, "Holder")));
        JsonObject out = new JsonObject();
        out.add("additionalParams", params);
        out.addProperty("unpaidCount", articles.size());
        out.addProperty("totalAmountTTC", money(total));
        out.addProperty("statusCode", "000");
        out.add("unpaids", articles);
        out.addProperty("reference", string(bill, "Reference"));
        // Fees on the first article's price: a top-up's offers are alternatives, not a sum.
        double fees = fees(service, "T".equals(string(bill, "Type")) && articles.size() > 0
                ? articles.get(0).getAsJsonObject().get("prixTTC").getAsDouble() : total);
        out.addProperty("SysPmtPart", money(fees));
        out.addProperty("ProviderPart", money(total));
        out.addProperty("TotalFees", money(fees));
        JsonArray outs = new JsonArray();
        outs.add(out);
        result.addProperty("StatusCode", "000");
        result.addProperty("StatusLabel", articles.size() == 0 ? "Aucune facture impayée" : null);
        result.add("ParamOut", outs);
        return result;
    }

    /**
     * The bill whose fields all have the given values; for a telecom service, the top-up offers
     * of a well-formed mobile number, as a bill of its own.
     */
    private JsonObject bill(String billerId, String serviceUid, JsonObject values) {
        JsonObject biller = BankServer.first(list("billers"), "Uid", billerId);
        if (biller != null && "T".equals(string(biller, "Type"))) {
            JsonObject service = service(billerId, serviceUid);
            String number = values.size() == 0 ? "" : values.entrySet().iterator().next().getValue().getAsString().trim();
            if (!number.matches("0[67][0-9]{8}")) {
                return null;
            }
            JsonObject topup = new JsonObject();
            topup.addProperty("Type", "T");
            topup.addProperty("Reference", billerId + serviceUid + number);
            topup.addProperty("Holder", number);
            JsonArray offers = new JsonArray();
            for (JsonElement amount : service.getAsJsonArray("Offers")) {
                JsonObject offer = new JsonObject();
                offer.addProperty("idArticle", billerId + "-" + amount.getAsString());
                offer.addProperty("description", string(service, "Name") + " " + amount.getAsString() + " DH");
                offer.addProperty("dateFacture", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
                offer.addProperty("prixTTC", amount.getAsString());
                offer.addProperty("typeArticle", 0);
                offers.add(offer);
            }
            topup.add("Articles", offers);
            return topup;
        }
        for (JsonElement element : list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (billerId.equals(string(bill, "BillerId")) && serviceUid.equals(string(bill, "ServiceId"))) {
                boolean all = true;
                for (String field : bill.getAsJsonObject("Fields").keySet()) {
                    JsonElement value = values.get(field);
                    all &= value != null && value.getAsString().trim().equalsIgnoreCase(bill.getAsJsonObject("Fields").get(field).getAsString());
                }
                if (all) {
                    return bill;
                }
            }
        }
        return null;
    }

    /** Why the payment can't be made (own account, articles still due, amount, balance), or null. */
    private String check(String customerId, JsonObject payment) {
        JsonObject account = account(customerId, string(payment, "accountNumber"));
        JsonObject service = service(string(payment, "BillerId"), string(payment, "BillerServiceId"));
        if (account == null || service == null) {
            return "Paiement refusé";
        }
        JsonObject bill = byReference(string(payment, "BillerId"), string(payment, "BillerServiceId"), string(payment, "Reference"));
        JsonArray selected = payment.getAsJsonArray("SelectedArticles");
        if (bill == null || selected == null || selected.size() == 0 || ("T".equals(string(bill, "Type")) && selected.size() > 1)) {
            return "Aucune facture choisie";
        }
        double total = 0;
        for (JsonElement element : selected) {
            JsonObject article = BankServer.first(bill.getAsJsonArray("Articles"), "idArticle", string(element.getAsJsonObject(), "id"));
            if (article == null || (article.has("Paid") && article.get("Paid").getAsBoolean())) {
                return "Facture déjà payée";
            }
            total += article.get("prixTTC").getAsDouble();
        }
        double amount = Double.parseDouble(string(payment, "TotalAmountTTC"));
        if (Math.abs(amount - total) > 0.005) {
            return "Montant incorrect";
        }
        if (amount + fees(service, amount) > account.get("Balance").getAsDouble()) {
            return "Solde insuffisant";
        }
        return null;
    }

    /** Debits the account with the amount and the fees, marks the articles paid, records the confirmation. */
    private JsonObject pay(String customerId, JsonObject payment) {
        JsonObject account = account(customerId, string(payment, "accountNumber"));
        JsonObject biller = BankServer.first(list("billers"), "Uid", string(payment, "BillerId"));
        JsonObject service = service(string(payment, "BillerId"), string(payment, "BillerServiceId"));
        JsonObject bill = byReference(string(payment, "BillerId"), string(payment, "BillerServiceId"), string(payment, "Reference"));
        double amount = Double.parseDouble(string(payment, "TotalAmountTTC"));
        double fees = fees(service, amount);
        List<String> ids = new ArrayList<>();
        for (JsonElement element : payment.getAsJsonArray("SelectedArticles")) {
            String id = string(element.getAsJsonObject(), "id");
            ids.add(id);
            JsonObject article = BankServer.first(bill.getAsJsonArray("Articles"), "idArticle", id);
            if (!"T".equals(string(bill, "Type"))) {
                article.addProperty("Paid", true);
            }
        }
        return confirm(customerId, account, string(biller, "Type"), string(payment, "BillerId"), string(biller, "Name"),
                string(payment, "BillerServiceId"), string(service, "Name"), amount, fees, String.join(",", ids));
    }

    /** Debits the account and keeps the confirmation (Models.PayementFactures.ConfirmationsFactures). */
    private JsonObject confirm(String customerId, JsonObject account, String type, String billerId, String billerName,
                               String serviceId, String serviceName, double amount, double fees, String articles) {
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        long id = list("billConfirmations").size() + 1;
        String reference = "PF" + System.nanoTime();
        TransferRoutes.add(account, -(amount + fees));
        TransferRoutes.operation(account, reference, "PAIEMENT " + billerName.toUpperCase(Locale.ROOT), serviceName, date, -(amount + fees));
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("Id", id);
        confirmation.addProperty("Type", type);
        confirmation.addProperty("TotalAmountTTC", money(amount));
        confirmation.addProperty("Fees", money(fees));
        confirmation.addProperty("CodeReconciliation", "RC" + id);
        confirmation.addProperty("Reference_Reglement", reference);
        confirmation.addProperty("Reference_TxSysPmt", "TX" + reference.substring(2));
        confirmation.addProperty("AccountNumber", string(account, "AccountNumber"));
        confirmation.addProperty("IdsArticles", articles);
        confirmation.addProperty("OperationDate", date);
        confirmation.addProperty("InsertionDate", date);
        confirmation.addProperty("ChannelID", "M");
        confirmation.addProperty("ChannelTypeId", "M");
        confirmation.addProperty("BillerID", billerId);
        confirmation.addProperty("BilerLabel", billerName);
        confirmation.addProperty("BillerServiceId", serviceId);
        confirmation.addProperty("BillerServiceLabel", serviceName);
        confirmation.addProperty("ClientId", customerId);
        confirmation.addProperty("Status", "OK");
        list("billConfirmations").add(confirmation);
        server.log.add("BILL " + billerName + " " + string(account, "AccountNumber") + " " + money(amount + fees));
        return confirmation;
    }

    /** The receipt of one of the customer's payments, as a PDF. */
    private MockResponse receipt(String customerId, String confirmationId) {
        JsonObject confirmation = BankServer.first(list("billConfirmations"), "Id", String.valueOf(confirmationId));
        if (customerId == null || confirmation == null || !customerId.equals(string(confirmation, "ClientId"))) {
            return new MockResponse().setResponseCode(404);
        }
        List<String> lines = new ArrayList<>();
        lines.add("Recu de paiement " + string(confirmation, "Reference_Reglement"));
        lines.add(string(confirmation, "BilerLabel") + " - " + string(confirmation, "BillerServiceLabel"));
        lines.add("Compte " + string(confirmation, "AccountNumber") + "  " + string(confirmation, "OperationDate"));
        lines.add("Montant " + string(confirmation, "TotalAmountTTC") + "  Frais " + string(confirmation, "Fees"));
        server.log.add("PDF receipt " + confirmationId);
        return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(AccountsRoutes.pdf(lines)));
    }

    // ---- the car tax sticker ----

    private void vignette(BankServer server) {
        server.api("GET", "Billing/GetMatricules", r -> {
            if (r.customerId() == null) {
                return new MockResponse().setResponseCode(401);
            }
            // The plate letters, and the years a sticker can be paid for: this one and the two before.
            JsonObject model = new JsonObject();
            model.addProperty("id", 1);
            model.add("mat", server.state.getAsJsonObject("vignette").get("letters"));
            JsonArray years = new JsonArray();
            for (int year = Year.now().getValue(); year > Year.now().getValue() - 3; year--) {
                years.add(String.valueOf(year));
            }
            model.add("dates", years);
            return model;
        });
        server.api("POST", "Billing/GetUnpaidVignette", r -> {
            if (r.customerId() == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            JsonObject data = r.object();
            JsonObject result = new JsonObject();
            result.addProperty("ServiceId", "02");
            JsonObject infos = sticker(string(data, "matricule_num"), string(data, "carburant_type"),
                    string(data, "puissance_fiscale"), string(data, "Periode_annee"));
            if (infos == null) {
                result.addProperty("StatusCode", "01");
                result.addProperty("StatusLabel", "Véhicule introuvable");
            } else if (paidSticker(string(infos, "matricule_num"), string(infos, "periode_annee")) != null) {
                result.addProperty("StatusCode", "04");
                result.addProperty("StatusLabel", "Vignette déjà payée");
            } else {
                JsonObject out = new JsonObject();
                out.addProperty("unpaidCount", 1);
                out.addProperty("statusCode", "0");
                out.add("InfosVignette", infos);
                out.addProperty("TotalFees", string(infos, "total_frais_usager_ttc"));
                JsonArray outs = new JsonArray();
                outs.add(out);
                result.addProperty("StatusCode", "0");
                result.add("ParamOut", outs);
            }
            JsonArray results = new JsonArray();
            results.add(result);
            JsonObject root = new JsonObject();
            root.add("result", results);
            root.addProperty("status", "000");
            return server.ok(root);
        });
        server.api("POST", "Billing/PreVignetteConfirmation", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, AccountsRoutes.EXPIRED);
            }
            JsonObject paramIn = r.object().getAsJsonObject("paramIn");
            if (stickerRefusal(customerId, paramIn) != null) {
                return server.ok(false);
            }
            pending().add("vignette " + customerId, paramIn);
            server.issueOtp("vignette " + customerId);
            return server.ok(true);
        });
        server.api("POST", "Billing/PostVignetteConfirmation", r -> {
            String customerId = r.customerId();
            String key = "vignette " + customerId;
            if (customerId == null || !pending().has(key) || !server.checkOtp(key, r.query("otp"))) {
                return server.fail("405", "Code OTP incorrect");
            }
            JsonObject paramIn = pending().remove(key).getAsJsonObject();
            JsonObject vignette = new JsonObject();
            String refusal = stickerRefusal(customerId, paramIn);
            if (refusal == null) {
                JsonObject infos = sticker(string(paramIn, "matricule_num"), string(paramIn, "carburant_type"),
                        string(paramIn, "puissance_fiscale"), string(paramIn, "periode_annee"));
                double amount = Double.parseDouble(string(infos, "total_ttc"));
                JsonObject confirmation = confirm(customerId, account(customerId, string(paramIn, "accountNumber")), "Vignette",
                        VIGNETTE_BILLER, VIGNETTE_LABEL, "02", string(infos, "matricule_num") + " " + string(infos, "periode_annee"),
                        amount, 0, string(infos, "trx_id"));
                JsonObject paid = infos.deepCopy();
                paid.addProperty("ClientId", customerId);
                paid.addProperty("ConfirmationId", confirmation.get("Id").getAsLong());
                list("vignettePayments").add(paid);
                JsonObject out = new JsonObject();
                out.addProperty("totalAmountTTC", money(amount));
                out.addProperty("codeReconciliation", string(confirmation, "CodeReconciliation"));
                out.addProperty("refReglement", string(confirmation, "Reference_Reglement"));
                out.addProperty("refTxSysPmt", string(confirmation, "Reference_TxSysPmt"));
                out.addProperty("accountNumber", string(confirmation, "AccountNumber"));
                JsonArray outs = new JsonArray();
                outs.add(out);
                vignette.add("ParamOut", outs);
            }
            vignette.addProperty("StatusCode", refusal == null ? "000" : REFUSED);
            vignette.addProperty("StatusLabel", refusal == null ? "Vignette payée" : refusal);
            JsonArray results = new JsonArray();
            results.add(vignette);
            JsonObject answer = new JsonObject();
            answer.add("result", results);
            answer.addProperty("status", "000");
            return server.ok(answer);
        });
    }

    /**
     * What is due for a vehicle the administration knows, for a year: the tariff of its fuel and
     * fiscal power band, and a penalty for each year late (Models.Vignette.InfosVignette); null for
     * an unknown vehicle or details that don't match it.
     */
    private JsonObject sticker(String plate, String fuel, String power, String year) {
        JsonObject rules = server.state.getAsJsonObject("vignette");
        JsonObject vehicle = plate == null ? null : BankServer.first(rules.getAsJsonArray("vehicles"), "matricule_num", plate.trim().toUpperCase(Locale.ROOT));
        if (vehicle == null || fuel == null || !fuel.equalsIgnoreCase(string(vehicle, "carburant_type"))
                || !String.valueOf(power).trim().equals(string(vehicle, "puissance_fiscale")) || year == null) {
            return null;
        }
        double tariff = 0;
        for (JsonElement band : rules.getAsJsonArray("tariffs")) {
            JsonObject b = band.getAsJsonObject();
            if (fuel.equalsIgnoreCase(string(b, "carburant_type")) && Integer.parseInt(power.trim()) <= b.get("maxPuissance").getAsInt()) {
                tariff = b.get("montant").getAsDouble();
                break;
            }
        }
        int late = Math.max(0, Year.now().getValue() - Integer.parseInt(year));
        double penalty = tariff * rules.get("penaltyRate").getAsDouble() * late;
        JsonObject infos = vehicle.deepCopy();
        infos.addProperty("periode_annee", year);
        infos.addProperty("total_vignette", money(tariff));
        infos.addProperty("total_penalite", money(penalty));
        infos.addProperty("total_majoration", money(0));
        infos.addProperty("total_timbre", money(0));
        infos.addProperty("total_frais_usager_ttc", money(0));
        infos.addProperty("total_ttc", money(tariff + penalty));
        infos.addProperty("status_vignette", "IMPAYEE");
        infos.addProperty("is_exonere", tariff == 0);
        infos.addProperty("trx_id", "VG" + string(vehicle, "matricule_num").replaceAll("[^0-9A-Z]", "") + year);
        return infos;
    }

    private JsonObject paidSticker(String plate, String year) {
        for (JsonElement paid : BankServer.all(list("vignettePayments"), "matricule_num", plate)) {
            if (year.equals(string(paid.getAsJsonObject(), "periode_annee"))) {
                return paid.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why a sticker payment can't be made (vehicle, amount, already paid, account, balance), or null. */
    private String stickerRefusal(String customerId, JsonObject paramIn) {
        JsonObject infos = sticker(string(paramIn, "matricule_num"), string(paramIn, "carburant_type"),
                string(paramIn, "puissance_fiscale"), string(paramIn, "periode_annee"));
        JsonObject account = account(customerId, string(paramIn, "accountNumber"));
        if (infos == null || !string(infos, "total_ttc").equals(money(Double.parseDouble(String.valueOf(string(paramIn, "montant_total_ttc")))))) {
            return "Vignette inconnue";
        }
        if (paidSticker(string(infos, "matricule_num"), string(infos, "periode_annee")) != null) {
            return "Vignette déjà payée";
        }
        if (account == null || Double.parseDouble(string(infos, "total_ttc")) > account.get("Balance").getAsDouble()) {
            return "Solde insuffisant";
        }
        return null;
    }

    // ---- state ----

    private JsonObject service(String billerId, String serviceUid) {
        JsonObject biller = billerId == null ? null : BankServer.first(list("billers"), "Uid", billerId.trim());
        return biller == null || serviceUid == null ? null
                : BankServer.first(biller.getAsJsonArray("ListBillerServices"), "Uid", serviceUid.trim());
    }

    private JsonObject byReference(String billerId, String serviceUid, String reference) {
        JsonObject biller = BankServer.first(list("billers"), "Uid", String.valueOf(billerId));
        if (biller != null && "T".equals(string(biller, "Type")) && reference != null && reference.startsWith(billerId + serviceUid)) {
            JsonObject number = new JsonObject();
            number.addProperty("number", reference.substring((billerId + serviceUid).length()));
            return bill(billerId, serviceUid, number);
        }
        JsonObject bill = BankServer.first(list("bills"), "Reference", String.valueOf(reference));
        return bill != null && billerId.equals(string(bill, "BillerId")) && serviceUid.equals(string(bill, "ServiceId")) ? bill : null;
    }

    /** The customer's account by its number or its long number (RIB), or null. */
    private JsonObject account(String customerId, String number) {
        JsonObject account = BankServer.first(server.accountsOf(customerId), "AccountNumberLong", String.valueOf(number));
        return account != null ? account : BankServer.first(server.accountsOf(customerId), "AccountNumber", String.valueOf(number));
    }

    /** The service's fees on an amount: fixed fee plus a percentage, with VAT on them. */
    private static double fees(JsonObject service, double amount) {
        double fixed = Double.parseDouble(string(service, "FixedFee"));
        double percent = Double.parseDouble(string(service, "PercentFee"));
        double vat = Double.parseDouble(string(service, "SysPmntTVA"));
        return Math.round((fixed + amount * percent / 100) * (1 + vat / 100) * 100) / 100.0;
    }

    private static JsonObject param(String name, String label, String value) {
        JsonObject param = new JsonObject();
        param.addProperty("fieldName", name);
        param.addProperty("fieldvalue", value);
        param.addProperty("label", label);
        return param;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private JsonArray list(String name) {
        if (!server.state.has(name)) {
            server.state.add(name, new JsonArray());
        }
        return server.state.getAsJsonArray(name);
    }

    private JsonObject pending() {
        if (!server.state.has("billPending")) {
            server.state.add("billPending", new JsonObject());
        }
        return server.state.getAsJsonObject("billPending");
    }
}
