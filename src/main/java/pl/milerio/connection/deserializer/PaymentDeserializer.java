/*
 * Gson deserializer that turns payment JSON into PaymentModel through ModelDeserializer.
 */
package pl.milerio.connection.deserializer;

import pl.milerio.connection.model.PaymentModel;

public class PaymentDeserializer extends ModelDeserializer<PaymentModel> {

    public PaymentDeserializer() {
        super(PaymentModel.class);
    }
}
