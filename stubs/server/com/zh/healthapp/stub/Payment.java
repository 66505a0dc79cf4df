// Part of the server stand-in: the payment gateway stand-in. It answers every charge unpaid, so nothing the
// app does alone pays an order; only a test's own call setPaid(true) makes it answer paid. StubServer's reset
// does not touch it: a test that switches it sets it back.
package com.zh.healthapp.stub;

public class Payment {

	private static boolean paid;

	/** What the gateway answers from now on: true paid, false unpaid. */
	public static synchronized void setPaid(boolean answer) {
		paid = answer;
	}

	/** Charges amount for the orders flowNums; true when the gateway answers paid. */
	static synchronized boolean charge(String flowNums, double amount) {
		System.out.println("[payment] " + flowNums + " ￥" + amount + (paid ? " paid" : " unpaid"));
		return paid;
	}
}
