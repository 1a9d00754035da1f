package com.valtedor.krifation.order;

/** An order's states, as the order screens number them. */
final class OrderStates {
    static final int UNPAID = 1, PAID = 2, REFUNDING = 3, SHIPPED = 6, DONE = 7, CANCELLED = 8;

    private OrderStates() {
    }
}
