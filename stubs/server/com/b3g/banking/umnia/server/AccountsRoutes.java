/*
 * Registers the account, document, deposit, request and profile handlers on the BankServer, each a
 * lambda that reads the request's query or JSON body and answers through server.ok or server.fail.
 * Most handlers first look up the session's customer id and answer a null one as an expired
 * session. Account handlers go through ownAccount, so a customer reaches only their own accounts;
 * GetOperationAdvanced and GetAllAccountsCLR also admit the customer's circle. All data lives in
 * server.state and is read and changed in place, so a password, operator or request stored here is
 * seen by later calls. Document ids made by GED/edocument are split again by GED/edoc, and
 * updatePassword needs the code that preUpdatePassword issued first.
 */
package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Accounts, documents and profile endpoints: an account's operations, the customer's circle
 * (related customers' accounts), statements and RIB as PDF documents the server writes, the RIB
 * by SMS, financings, investment deposits, the closure and document requests, the phone operator
 * and the password change with a one-time code. Its seed data: the accounts' "OperationList"
 * (Models.Operation, newest first), "relations" (customer id to related customer ids), "finances" (customer
 * id to Models.FinanceConsultationDto list), "deposits" (customer id to Models.DIModel list, each
 * with the monthly "rates" its details are computed from); the requests received go to
 * "closureRequests" and "documentRequests".
 */
final class AccountsRoutes implements BankServer.Routes {

    /**
     * Status sent with server.fail for an unknown account or contract, an invalid request or a
     * wrong code; a missing session uses BankServer.UNAUTHORIZED instead.
     */
    static final String INVALID = "020";
    /**
     * Message sent with every UNAUTHORIZED failure.
     */
    static final String EXPIRED = "Session expirée";
    /** The date form of a document (EDocumentModel.DocumentDate is read as dd-MMM-yyyy). */
    static final DateTimeFormatter DOCUMENT_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);

    @Override
    public void register(BankServer server) {
        server.api("GET", "Account/GetDetailsByAccount", r -> {
            JsonObject account = ownAccount(server, r, r.query("accountNumber"));
            // An account that exists but belongs to another customer gets the same INVALID answer
            // as an unknown number.
            return account == null ? server.fail(INVALID, "Compte inconnu") : server.ok(operations(server, account));
        });
        server.api("GET", "Account/getRelations", r -> {
            String customerId = r.customerId();
            // client_id must name the session's own customer; any other value, or no session, is
            // answered as an expired session rather than as a bad request.
            if (customerId == null || !customerId.equals(r.query("client_id"))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            return server.ok(relations(server, customerId));
        });
        server.api("GET", "Account/GetAllAccountsCLR", r -> {
            String customerId = r.customerId();
            // Relations hold ids as JSON strings, hence the JsonPrimitive of String.valueOf; an id
            // stored as a number would not match, and a missing client_ID becomes the string
            // "null", which matches no relation.
            if (customerId == null || !relations(server, customerId).contains(new JsonPrimitive(String.valueOf(r.query("client_ID"))))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            JsonObject result = new JsonObject();
            result.add("AccountElementList", server.accountsOf(r.query("client_ID")));
            return server.ok(result);
        });
        server.api("POST", "Account/GetOperationAdvanced", r -> {
            JsonObject filter = r.object();
            JsonObject account = server.account(LoginRoutes.string(filter, "AccountNumber"));
            String customerId = r.customerId();
            // Unlike the other account routes this skips ownAccount: the account may be the
            // session customer's or belong to anyone in their circle, whose CustomerId must be
            // stored in the same string form as the relations for contains to match.
            if (account == null || customerId == null || !(customerId.equals(owner(account))
                    || relations(server, customerId).contains(account.get("CustomerId")))) {
                return server.fail(INVALID, "Compte inconnu");
            }
            return server.ok(filter(operations(server, account), filter));
        });

        server.api("POST", "GED/edocument", r -> {
            JsonObject account = ownAccount(server, r, r.query("accountNumber"));
            if (account == null) {
                return server.fail(INVALID, "Compte inconnu");
            }
            JsonArray documents = new JsonArray();
            String number = account.get("AccountNumber").getAsString();
            // With name=RIB the list holds one RIB dated on the opening day; any other name, or
            // none, gives the monthly statements.
            if ("RIB".equals(r.query("name"))) {
                // The dash-separated id is what GED/edoc splits again, so its parts must keep this
                // order.
                documents.add(document(account, "RIB-" + number, "RIB_" + number, LocalDate.parse(opening(account))));
            } else {
                // One statement on the first of each month since the account opened, newest last.
                YearMonth month = YearMonth.from(LocalDate.parse(opening(account))).plusMonths(1);
                // An account opened in month M and queried in month M+3 gets three statements,
                // dated the first of M+1, M+2 and M+3; one opened this month gets an empty list.
                for (; !month.isAfter(YearMonth.now()); month = month.plusMonths(1)) {
                    // The month goes last in the id, so that the split in GED/edoc can keep it
                    // whole even though it holds a dash of its own.
                    documents.add(document(account, "EDC-" + number + "-" + month, "Releve_Fr_" + month, month.atDay(1)));
                }
            }
            return server.ok(documents);
        });
        server.api("GET", "GED/edoc", r -> {
            // The limit of 3 keeps the yyyy-MM part in one piece: "EDC-<number>-yyyy-MM" gives
            // EDC, the number and yyyy-MM. A missing docId becomes "null", a single part.
            String[] id = String.valueOf(r.query("docId")).split("-", 3);
            // Fewer than two parts means no account number; an account that is not the session
            // customer's also gets a bare 404 with no JSON body.
            JsonObject account = id.length < 2 ? null : ownAccount(server, r, id[1]);
            if (account == null) {
                return new MockResponse().setResponseCode(404);
            }
            JsonObject customer = server.customer(owner(account)).getAsJsonObject("Info");
            List<String> lines = new ArrayList<>();
            lines.add(id[0].equals("RIB") ? "Releve d'identite bancaire" : "Releve de compte " + id[2]);
            lines.add(customer.get("FirstName").getAsString() + " " + customer.get("LastName").getAsString());
            lines.add("Compte " + account.get("AccountNumber").getAsString() + "  RIB " + account.get("AccountNumberLong").getAsString());
            if (id[0].equals("EDC")) {
                // The statement dated month M lists the operations of the month before.
                String month = YearMonth.parse(id[2]).minusMonths(1).toString();
                for (JsonElement operation : operations(server, account)) {
                    JsonObject o = operation.getAsJsonObject();
                    // TransactionDate starts with yyyy-MM, so a prefix test picks the month's
                    // operations; a January statement lists the previous year's December, since
                    // minusMonths rolls the year back.
                    if (o.get("TransactionDate").getAsString().startsWith(month)) {
                        lines.add(o.get("TransactionDate").getAsString().substring(0, 10) + "  " + o.get("Label").getAsString()
                                + "  " + (o.get("Credit").getAsDouble() + o.get("Debit").getAsDouble()));
                    }
                }
            }
            server.log.add("PDF " + r.query("docId"));
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(pdf(lines)));
        });
        server.api("POST", "push/sendRIB", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            JsonObject result = new JsonObject();
            // The rib is matched only against AccountNumberLong of the session customer's own
            // accounts; a RIB of anyone else gives IsSuccessful false with a label, still inside
            // an ok response.
            JsonObject account = BankServer.first(server.accountsOf(customerId), "AccountNumberLong", String.valueOf(r.query("rib")));
            result.addProperty("IsSuccessful", account != null);
            if (account == null) {
                result.addProperty("Label", "RIB inconnu");
            } else {
                String phone = server.customer(customerId).getAsJsonObject("Info").get("TelContractuel").getAsString();
                // The SMS is represented only by a line in server.log naming the contract phone,
                // TelContractuel.
                server.log.add("SMS " + phone + " RIB " + r.query("rib"));
            }
            return server.ok(result);
        });

        server.api("POST", "finance/consultFinances", r -> {
            String customerId = r.customerId();
            // A customer with no entry under finances gets an empty list, not a failure.
            return customerId == null ? server.fail(BankServer.UNAUTHORIZED, EXPIRED) : server.ok(byCustomer(server, "finances", customerId));
        });
        server.api("GET", "DI/getDI", r -> {
            String customerId = r.customerId();
            // accountNum is compared with the customer id, not with an account number, because
            // deposits are keyed by customer.
            if (customerId == null || !customerId.equals(r.query("accountNum"))) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            JsonArray contracts = new JsonArray();
            for (JsonElement contract : byCustomer(server, "deposits", customerId)) {
                // The stored contract keeps its rates for GetDetaillsDI; only the deep copy sent
                // in the list loses them.
                JsonObject copy = contract.getAsJsonObject().deepCopy();
                copy.remove("rates");
                contracts.add(copy);
            }
            JsonObject result = new JsonObject();
            result.addProperty("StatusCode", "000");
            result.add("DI", contracts);
            return server.ok(result);
        });
        server.api("GET", "DI/GetDetaillsDI", r -> {
            String customerId = r.customerId();
            // Only the session customer's own contracts are searched by NumContrat, so another
            // customer's contract number is answered like an unknown one, as is a missing session.
            JsonObject contract = customerId == null ? null
                    : BankServer.first(byCustomer(server, "deposits", customerId), "NumContrat", String.valueOf(r.query("id")));
            return contract == null ? server.fail(INVALID, "Contrat inconnu") : server.ok(details(contract));
        });

        server.api("POST", "ClientRequest/ERPCloseAccount", r -> {
            JsonObject account = ownAccount(server, r, r.query("AccountNumber"));
            String motifs = r.query("motifs");
            // motifs must hold more than spaces and is stored trimmed; subject is stored as given,
            // and a missing one becomes JSON null through addProperty.
            if (account == null || motifs == null || motifs.trim().isEmpty()) {
                return server.fail(INVALID, "Demande invalide");
            }
            JsonObject request = new JsonObject();
            request.addProperty("CustomerId", owner(account));
            request.addProperty("AccountNumber", account.get("AccountNumber").getAsString());
            request.addProperty("Subject", r.query("subject"));
            request.addProperty("Motifs", motifs.trim());
            // requests creates the closureRequests array on first use, so the seed data need not
            // hold it.
            requests(server, "closureRequests").add(request);
            return server.ok(true);
        });
        server.api("POST", "ClientRequest/ERPTransferDocuments", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            JsonArray files = new JsonArray();
            // The body must be a JSON array of files; each Base64 string is decoded only to record
            // its size, the content itself is not kept, and text that is not valid Base64 makes
            // the decoder throw IllegalArgumentException.
            for (JsonElement element : r.json().getAsJsonArray()) {
                JsonObject file = element.getAsJsonObject();
                byte[] content = Base64.getDecoder().decode(LoginRoutes.string(file, "Base64"));
                JsonObject kept = new JsonObject();
                kept.addProperty("MimeType", LoginRoutes.string(file, "MimeType"));
                kept.addProperty("Size", content.length);
                files.add(kept);
            }
            String subject = r.query("subject");
            // An empty file list or a blank subject is refused only after every file has been
            // decoded.
            if (files.size() == 0 || subject == null || subject.trim().isEmpty()) {
                return server.fail(INVALID, "Demande invalide");
            }
            JsonObject request = new JsonObject();
            request.addProperty("CustomerId", customerId);
            request.addProperty("Subject", subject.trim());
            request.add("Files", files);
            requests(server, "documentRequests").add(request);
            return server.ok(true);
        });

        server.api("POST", "Account/updatePhoneOperator", r -> {
            JsonObject customer = server.customer(r.customerId());
            String operator = r.query("operator");
            // The session is checked only through the customer lookup coming back null, not by
            // testing the id itself.
            if (customer == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            // A blank operator gives ok(false) rather than a failure and leaves the stored
            // operator unchanged.
            if (operator == null || operator.trim().isEmpty()) {
                return server.ok(false);
            }
            customer.getAsJsonObject("Info").addProperty("PhoneOperator", operator.trim());
            return server.ok(true);
        });
        server.api("POST", "identity/preUpdatePassword", r -> {
            String customerId = r.customerId();
            if (customerId == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            // The code is issued under the key "password <id>", the same key updatePassword
            // checks, so this call must come first.
            server.issueOtp("password " + customerId);
            return server.ok(true);
        });
        server.api("POST", "identity/updatePassword", r -> {
            JsonObject customer = server.customer(r.customerId());
            if (customer == null) {
                return server.fail(BankServer.UNAUTHORIZED, EXPIRED);
            }
            // The code is checked before the body is read; a wrong or missing code fails with
            // INVALID and changes nothing.
            if (!server.checkOtp("password " + r.customerId(), r.query("otp"))) {
                return server.fail(INVALID, "Code incorrect");
            }
            JsonObject change = r.object();
            String next = LoginRoutes.string(change, "NewPassword");
            // The old password must equal the stored one and the new one its confirmation; any
            // mismatch, or no new password, gives ok(false) and keeps the stored password.
            if (!customer.get("Password").getAsString().equals(LoginRoutes.string(change, "OldPassword"))
                    || next == null || !next.equals(LoginRoutes.string(change, "ConfirmPassword"))) {
                return server.ok(false);
            }
            customer.addProperty("Password", next);
            return server.ok(true);
        });
    }

    /** The account with this number if it belongs to the session's customer, or null. */
    static JsonObject ownAccount(BankServer server, Req r, String accountNumber) {
        // A missing account, a missing session and a foreign account all give null, so callers
        // answer the three cases alike.
        JsonObject account = server.account(accountNumber);
        String customerId = r.customerId();
        return account != null && customerId != null && customerId.equals(owner(account)) ? account : null;
    }

    static String owner(JsonObject account) {
        return account.get("CustomerId").getAsString();
    }

    static String opening(JsonObject account) {
        // OpeningDate holds a date-time string; its first ten characters, yyyy-MM-dd, are the form
        // LocalDate.parse reads.
        return account.get("OpeningDate").getAsString().substring(0, 10);
    }

    /** The account's operations, newest first (its "OperationList", which transfers add to). */
    static JsonArray operations(BankServer server, JsonObject account) {
        JsonElement list = account.get("OperationList");
        // The stored array itself is returned, not a copy, so whatever is added to it lands in
        // state; a missing or non-array value gives a fresh empty array.
        return list == null || !list.isJsonArray() ? new JsonArray() : list.getAsJsonArray();
    }

    /** The customer ids related to this customer (the circle). */
    static JsonArray relations(BankServer server, String customerId) {
        // A customer absent from the relations object has an empty circle.
        JsonElement list = server.state.getAsJsonObject("relations").get(customerId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static JsonArray byCustomer(BankServer server, String key, String customerId) {
        // Same rule for the finances and deposits maps: a customer without an entry gets an empty
        // list.
        JsonElement list = server.state.getAsJsonObject(key).get(customerId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static JsonArray requests(BankServer server, String key) {
        // The array is created on first use and then kept in state, so later requests append to
        // the same one.
        if (!server.state.has(key)) {
            server.state.add(key, new JsonArray());
        }
        return server.state.getAsJsonArray(key);
    }

    /** The operations within the filter's dates (yyyy-MM-dd, either may be empty) and amounts (0 = no bound). */
    static JsonArray filter(JsonArray operations, JsonObject filter) {
        String min = LoginRoutes.string(filter, "DateMin");
        String max = LoginRoutes.string(filter, "DateMax");
        // A missing bound counts as 0; as amounts are taken as absolute values, a minimum of 0
        // admits every operation.
        double amountMin = filter.has("AmountMin") ? filter.get("AmountMin").getAsDouble() : 0;
        double amountMax = filter.has("AmountMax") ? filter.get("AmountMax").getAsDouble() : 0;
        JsonArray kept = new JsonArray();
        for (JsonElement element : operations) {
            JsonObject o = element.getAsJsonObject();
            String date = o.get("TransactionDate").getAsString().substring(0, 10);
            // Dates compare as yyyy-MM-dd strings, which order like the calendar, and both bounds
            // are inclusive; a debit stored as -250.0 with credit 0 counts as 250, so it passes
            // AmountMin 100 when AmountMax is 0.
            double amount = Math.abs(o.get("Credit").getAsDouble() + o.get("Debit").getAsDouble());
            if ((min == null || min.isEmpty() || date.compareTo(min) >= 0) && (max == null || max.isEmpty() || date.compareTo(max) <= 0)
                    && amount >= amountMin && (amountMax == 0 || amount <= amountMax)) {
                kept.add(o);
            }
        }
        return kept;
    }

    static JsonObject document(JsonObject account, String id, String name, LocalDate date) {
        JsonObject document = new JsonObject();
        document.addProperty("ClientId", owner(account));
        document.addProperty("AccountNumber", account.get("AccountNumber").getAsString());
        document.addProperty("DocumentName", name);
        // The English locale keeps the month abbreviation independent of the device locale, and
        // atStartOfDay makes the time always 00:00.
        document.addProperty("DocumentDate", DOCUMENT_DATE.format(date.atStartOfDay()));
        document.addProperty("DocumentId", id);
        return document;
    }

    /**
     * The contract's monthly details, from its monthly yields ("rates": Mois, annee,
     * rendement_mensuel in %): the days invested that month and the customer's share of the
     * profit (amount x yield x customer's share).
     */
    static JsonArray details(JsonObject contract) {
        double amount = contract.get("MontantInvest").getAsDouble();
        // The share is a percentage held in a string: "80" becomes 0.8.
        double share = Double.parseDouble(contract.get("Cledepartageduclient").getAsString()) / 100;
        LocalDate start = LocalDate.parse(contract.get("startDate").getAsString().substring(0, 10));
        JsonArray details = new JsonArray();
        for (JsonElement element : contract.getAsJsonArray("rates")) {
            JsonObject rate = element.getAsJsonObject();
            YearMonth month = YearMonth.of(rate.get("annee").getAsInt(), rate.get("Mois").getAsInt());
            double yield = Double.parseDouble(rate.get("rendement_mensuel").getAsString());
            // Only the start month is cut short, counting from the start day inclusive: a start on
            // the 16th of a 30-day month gives 30 − 15 = 15 days.
            int days = month.lengthOfMonth() - (YearMonth.from(start).equals(month) ? start.getDayOfMonth() - 1 : 0);
            // A deep copy, so the fields added below never reach the stored rates.
            JsonObject detail = rate.deepCopy();
            detail.addProperty("invstdays", String.valueOf(days));
            detail.addProperty("montant_investi", amount);
            // Example: 10000 invested, yield 1.2 %, share 0.8, a full 30-day month: 10000 × 1.2 /
            // 100 × 0.8 × 30 / 30 = 96.00, or 48.00 over 15 days; Locale.ROOT keeps the decimal
            // point.
            detail.addProperty("part_benificaire", String.format(Locale.ROOT, "%.2f", amount * yield / 100 * share * days / month.lengthOfMonth()));
            detail.addProperty("taux_rendement", contract.get("Tauxderendement").getAsString());
            // startDate and endDate always span the whole month, even when invstdays counts fewer
            // days.
            detail.addProperty("startDate", month.atDay(1).toString());
            detail.addProperty("endDate", month.atEndOfMonth().toString());
            details.add(detail);
        }
        return details;
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        // 50 780 Td places the text near the top of the 842-point page, 16 TL sets the leading,
        // and each ' moves down one line before showing its string, so the first line sits 16
        // points below 780.
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            // Backslashes are escaped before parentheses; the other order would double the
            // backslashes just added for the parentheses.
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        // Objects are numbered by position plus one, so the references 2 0 R to 5 0 R rely on this
        // order: catalog, page tree, page, font, contents.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Entry 0 is the fixed free entry, hence objects.length + 1; every entry is exactly 20
        // bytes, ten-digit offset, space, five-digit generation, space, flag, space and newline.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is read before the object is written, so it points at its "n 0 obj" line.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword, so the size is taken before the
        // table is written.
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per char, which keeps the stream Length and the offsets,
        // counted in chars, equal to byte counts; a character outside Latin-1 becomes '?'.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
