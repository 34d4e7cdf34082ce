// Stub of the shop's web API (the real server can't be had here), for tests and the start command:
// a JDK HTTP server on this machine that answers the app's form POSTs from the data in data.json
// beside it. Every request carries token and platform; a wrong token answers {"error": ...}.
// Paths: /{url_id}/api/<endpoint>, as MainActivity.GetAPIUrl builds them; photos: /photos/<file>.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer mServer;
    private final JsonObject mData;
    private final Map<String, Integer> mRequests = new HashMap<>();

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("data.json"), StandardCharsets.UTF_8)) {
            mData = new Gson().fromJson(reader, JsonObject.class);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** The API base as GlobalVars.api_url wants it, with its "{url_id}" placeholder. */
    public String apiUrl() {
        return address() + "/{url_id}/api/";
    }

    /** The address that the server listens on, in numbers, so that reaching it takes no name lookup. */
    private String address() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    /** How many requests the endpoint has had. */
    public synchronized int requests(String endpoint) {
        return mRequests.getOrDefault(endpoint, 0);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub web API at " + server.apiUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/photos/")) {
            Path file = DIR.resolve("photos").resolve(Paths.get(path.substring(8)).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        int api = path.indexOf("/api/");
        String endpoint = api < 0 ? "" : path.substring(api + 5);
        synchronized (this) {
            mRequests.merge(endpoint, 1, Integer::sum);
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        JsonElement answer;
        if (!mData.get("token").getAsString().equals(form.get("token")) || form.get("platform") == null) {
            answer = error("Invalid access token");
        } else {
            answer = answer(endpoint, form);
        }
        // Photo paths in the data are relative to this server.
        String json = answer.toString().replace("\"/photos/", "\"" + address() + "/photos/");
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "store/sync": {
                JsonObject result = new JsonObject();
                result.add("store", mData.get("store"));
                result.add("product_groups", mData.get("product_groups"));
                result.add("links", mData.get("links"));
                return result;
            }
            case "store/banners":
                return mData.get("banners");
            case "product/list":
                return products(form.get("filter"), form.get("id"));
            case "product/combos":
                return mData.get("combos");
            case "store/states":
                return where("states", "country_id", form.get("country_id"));
            case "store/cities":
                return where("cities", "state_id", form.get("state_id"));
            case "store/subdistricts":
                return where("subdistricts", "city_id", form.get("city_id"));
            case "order/shippingrates":
                return shippingRates(form);
            case "order/updatepaymentconfirmation":
                return updatePaymentConfirmation(form);
            case "account/updateaddress":
                return updateAddress(form);
            case "account/signin":
                return signIn(form);
            case "account/signup":
                return signUp(form);
            case "account/update":
                return updateProfile(form);
            case "order/paymentmodes":
                return mData.get("payment_modes");
            case "order/create":
                return createOrder(form);
            case "order/list":
                return orders(form.get("cid"));
            default:
                if (endpoint.startsWith("order/")) {
                    JsonObject order = order(endpoint.substring(6), form.get("cid"));
                    return order == null ? error("Order not found") : order;
                }
                return error("Unknown request: " + endpoint);
        }
    }

    /**
     * The products of a filter: a group (with its subgroups), a collection, the three newest, the
     * ones sold most, the ones below their market price, the featured ones or the pre-orders.
     */
    private JsonElement products(String filter, String id) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : mData.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean in;
            switch (filter == null ? "" : filter) {
                case "group":
                    String group = product.get("product_group_id").getAsString();
                    JsonObject parent = first(where("product_groups", "id", group));
                    in = group.equals(id) || (parent != null && parent.get("parent_id").getAsString().equals(id));
                    break;
                case "collection":
                    in = product.getAsJsonArray("collection_ids").contains(new JsonPrimitive(Long.parseLong(id)));
                    break;
                case "newrelease":
                    in = true;
                    break;
                case "popular":
                    in = product.get("sold_qty").getAsInt() > 0;
                    break;
                case "sale":
                    in = product.get("sell_price").getAsDouble() < product.get("market_price").getAsDouble();
                    break;
                case "featured":
                    in = product.has("is_featured");
                    break;
                case "preorder":
                    in = product.has("is_preorder") && product.get("is_preorder").getAsBoolean();
                    break;
                default:
                    return error("Unknown filter: " + filter);
            }
            if (in) {
                products.add(product);
            }
        }
        if ("newrelease".equals(filter)) {
            products.sort((a, b) -> b.get("created_date").getAsString().compareTo(a.get("created_date").getAsString()));
            products = products.subList(0, Math.min(3, products.size()));
        } else if ("popular".equals(filter)) {
            products.sort((a, b) -> b.get("sold_qty").getAsInt() - a.get("sold_qty").getAsInt());
        }
        JsonArray result = new JsonArray();
        products.forEach(result::add);
        return result;
    }

    /** The rates of the rate table for the destination city, priced by the whole kilos started. */
    private JsonElement shippingRates(Map<String, String> form) {
        double weight = Double.parseDouble(form.get("total_weight"));
        double kilos = Math.max(1, Math.ceil(weight));
        JsonArray rates = new JsonArray();
        for (JsonElement element : where("rates", "city_id", form.get("scity_id"))) {
            JsonObject rate = element.getAsJsonObject().deepCopy();
            rate.remove("city_id");
            rate.addProperty("id", rate.get("courier_id").getAsString() + "-" + rate.get("type").getAsString());
            rate.addProperty("total_weight", weight);
            rate.addProperty("weight_of_tariff", kilos);
            rate.addProperty("total_tariff", rate.get("tariff").getAsDouble() * kilos);
            rates.add(rate);
        }
        return rates;
    }

    private synchronized JsonObject order(String id, String customerId) {
        for (JsonElement element : where("orders", "id", id)) {
            if (element.getAsJsonObject().get("customer_id").getAsString().equals(customerId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonElement updatePaymentConfirmation(Map<String, String> form) {
        JsonObject order = order(form.get("id"), form.get("cid"));
        if (order == null) {
            return error("Order not found");
        }
        double amount = Double.parseDouble(form.get("payment_amount"));
        order.addProperty("fpayment_date", form.get("payment_date"));
        order.addProperty("payment_from_bank", form.get("payment_from_bank"));
        order.addProperty("payment_payee", form.get("payment_payee"));
        order.addProperty("payment_ref", form.get("payment_ref"));
        order.addProperty("payment_amount", amount);
        order.addProperty("fpayment_amount", money(amount));
        return order;
    }

    /** The customer with the id and e-mail given, with the new address; names come from the ids. */
    private synchronized JsonElement updateAddress(Map<String, String> form) {
        JsonObject customer = customer(form.get("id"), form.get("email"));
        if (customer == null) {
            return error("Customer not found");
        }
        JsonObject state = first(where("states", "id", form.get("state_id")));
        JsonObject city = first(where("cities", "id", form.get("city_id")));
        JsonObject subdistrict = first(where("subdistricts", "id", form.get("subdistrict_id")));
        if (state == null || city == null || subdistrict == null || !city.get("state_id").equals(state.get("id"))
                || !subdistrict.get("city_id").equals(city.get("id"))) {
            return error("Invalid state, city or subdistrict");
        }
        customer.addProperty("address", form.get("address"));
        customer.addProperty("postal_code", form.get("postal_code"));
        customer.addProperty("country_id", form.get("country_id"));
        customer.add("state_id", state.get("id"));
        customer.add("state_name", state.get("name"));
        customer.add("city_id", city.get("id"));
        customer.add("city_name", city.get("name"));
        customer.add("subdistrict_id", subdistrict.get("id"));
        customer.add("subdistrict_name", subdistrict.get("name"));
        return user(customer);
    }

    private synchronized JsonElement signIn(Map<String, String> form) {
        for (JsonElement element : mData.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("email").getAsString().equalsIgnoreCase(form.get("email"))
                    && customer.get("password").getAsString().equals(form.get("password"))) {
                return user(customer);
            }
        }
        return error("Wrong e-mail or password");
    }

    /** A new customer in the store's country, with the next id. */
    private synchronized JsonElement signUp(Map<String, String> form) {
        if (where("customers", "email", form.get("email")).size() > 0) {
            return error("This e-mail is already registered");
        }
        long id = 0;
        for (JsonElement element : mData.getAsJsonArray("customers")) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("id", id + 1);
        customer.addProperty("name", form.get("name"));
        customer.addProperty("email", form.get("email"));
        customer.addProperty("phone", form.get("phone"));
        customer.addProperty("password", form.get("password"));
        customer.add("country_id", mData.getAsJsonObject("store").get("country_id"));
        customer.add("country_name", mData.getAsJsonObject("store").get("country_name"));
        mData.getAsJsonArray("customers").add(customer);
        return user(customer);
    }

    private synchronized JsonElement updateProfile(Map<String, String> form) {
        JsonObject customer = first(where("customers", "id", form.get("id")));
        if (customer == null) {
            return error("Customer not found");
        }
        for (JsonElement other : where("customers", "email", form.get("email"))) {
            if (other != customer) {
                return error("This e-mail is already registered");
            }
        }
        customer.addProperty("name", form.get("name"));
        customer.addProperty("email", form.get("email"));
        customer.addProperty("phone", form.get("phone"));
        return user(customer);
    }

    /**
     * A new unpaid order of the customer from the posted cart: its lines (with their combo items),
     * the shipping address, rate and cost, the payment mode and the note. The amounts are summed
     * here from the lines, with the store's tax on the subtotal plus shipping.
     */
    private synchronized JsonElement createOrder(Map<String, String> form) {
        JsonObject mode = first(where("payment_modes", "id", form.get("payment_mode_id")));
        JsonArray lines = new Gson().fromJson(form.get("items"), JsonArray.class);
        if (mode == null || lines == null || lines.size() == 0) {
            return error(mode == null ? "Unknown payment mode" : "The order has no items");
        }
        JsonArray orders = mData.getAsJsonArray("orders");
        long id = 1000 + orders.size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("customer_id", Long.parseLong(form.get("cid")));
        order.addProperty("order_no", "SO-" + id);
        order.addProperty("order_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.addProperty("forder_date", new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(new java.util.Date()));
        for (String field : new String[]{"shipping_to", "shipping_phone", "shipping_address", "shipping_country_name", "shipping_state_name",
                "shipping_city_name", "shipping_subdistrict_name", "shipping_postal_code", "shipping_courier_name", "shipping_service_type",
                "notes"}) {
            order.addProperty(field, form.get(field));
        }
        order.addProperty("drop_ship_sender_name", form.get("dropship_sender"));
        order.addProperty("drop_ship_contact_phone", form.get("dropship_phone"));
        order.addProperty("drop_ship_store_name", form.get("dropship_store"));
        double subtotal = 0;
        JsonArray items = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            double amount = line.get("price").getAsDouble() * line.get("qty").getAsDouble();
            subtotal += amount;
            JsonObject item = new JsonObject();
            item.addProperty("id", items.size() + 1);
            boolean combo = line.has("product_combo_id") && line.get("product_combo_id").getAsLong() > 0;
            item.add("product_id", combo ? new JsonPrimitive(0) : line.get("product_id"));
            item.add(combo ? "product_combo_name" : "product_name", line.get("name"));
            item.add("product_combo_id", line.get("product_combo_id"));
            item.add("product_variant_id", line.get("variant_id"));
            item.add("product_variant_name", line.get("variant_name"));
            item.add("qty", line.get("qty"));
            item.add("price", line.get("price"));
            item.addProperty("fprice", money(amount));
            item.add("photo", line.get("photo_url"));
            JsonArray products = new JsonArray();
            if (line.has("comboitems")) {
                for (JsonElement part : line.getAsJsonArray("comboitems")) {
                    JsonObject p = part.getAsJsonObject();
                    JsonObject product = new JsonObject();
                    product.add("product_id", p.get("product_id"));
                    product.add("product_name", p.get("product_name"));
                    product.add("product_variant_id", p.get("variant_id"));
                    product.add("product_variant_name", p.get("variant_name"));
                    product.add("qty", p.get("qty"));
                    products.add(product);
                }
            }
            item.add("products", products);
            items.add(item);
        }
        double shipping = Double.parseDouble(form.get("shipping_cost"));
        JsonObject store = mData.getAsJsonObject("store");
        double tax = store.get("tax_rate").getAsDouble() * (subtotal + shipping);
        order.addProperty("order_amount", subtotal);
        order.addProperty("forder_amount", money(subtotal));
        order.addProperty("shipping_cost", shipping);
        order.addProperty("fshipping_cost", money(shipping));
        order.addProperty("tax_amount", tax);
        order.addProperty("ftax_amount", money(tax));
        order.add("tax_name", store.get("tax_name"));
        order.addProperty("total_amount", subtotal + shipping + tax);
        order.addProperty("ftotal_amount", money(subtotal + shipping + tax));
        order.add("payment_type_id", mode.get("payment_type_id"));
        order.add("payment_type_name", mode.get("payment_type"));
        order.add("payment_mode_id", mode.get("id"));
        order.add("payment_mode_name", mode.get("bank_name"));
        order.add("bt_bank_name", mode.get("bank_name"));
        order.add("bt_account_no", mode.get("bt_account_no"));
        order.add("bt_account_name", mode.get("bt_account_name"));
        order.add("payment_instructions", mode.get("instructions"));
        order.addProperty("is_paid", 0);
        order.addProperty("is_paid_desc", "Unpaid");
        order.addProperty("status", "N");
        order.addProperty("status_desc", "New");
        order.add("orderitems", items);
        orders.add(order);
        return order;
    }

    /** The customer's orders, newest first, without their lines. */
    private synchronized JsonElement orders(String customerId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : where("orders", "customer_id", customerId)) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            order.remove("orderitems");
            orders.add(order);
        }
        orders.sort((a, b) -> b.get("order_date").getAsString().compareTo(a.get("order_date").getAsString()));
        JsonArray result = new JsonArray();
        orders.forEach(result::add);
        return result;
    }

    private JsonObject customer(String id, String email) {
        for (JsonElement element : where("customers", "id", id)) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A customer as the app sees it: without the password. */
    static JsonObject user(JsonObject customer) {
        JsonObject user = customer.deepCopy();
        user.remove("password");
        return user;
    }

    static JsonObject first(JsonArray array) {
        return array.size() == 0 ? null : array.get(0).getAsJsonObject();
    }

    static String money(double amount) {
        return String.format(java.util.Locale.US, "%,.0f", amount);
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** The entries of a data array whose field equals the value given. */
    JsonArray where(String array, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray(array)) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                result.add(element);
            }
        }
        return result;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Each answer closes its connection, so the app never sends a request on a kept connection
        // that the server may be closing.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
