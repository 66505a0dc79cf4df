package com.zh.healthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zh.healthapp.action.ApplyTuiAction;
import com.zh.healthapp.action.GetOrderTuiAction;
import com.zh.healthapp.action.MingLuAction;
import com.zh.healthapp.action.MyOrderListAction;
import com.zh.healthapp.action.PhysiqueTestCountAction;
import com.zh.healthapp.action.SavePhysiqueTestAction;
import com.zh.healthapp.action.TiZiPhyAction;
import com.zh.healthapp.action.TiZiTypeAction;
import com.zh.healthapp.model.Order;
import com.zh.healthapp.net.Action;
import com.zh.healthapp.net.Const;
import com.zh.healthapp.net.NetManager;
import com.zh.healthapp.net.NetObserver;
import com.zh.healthapp.net.Request;
import com.zh.healthapp.net.Response;
import com.zh.healthapp.response.ApplyTuiResponse;
import com.zh.healthapp.response.GetOrderRecordResponse;
import com.zh.healthapp.response.MingLuResponse;
import com.zh.healthapp.response.MyOrderListResponse;
import com.zh.healthapp.response.PhysiqueTestCountResponse;
import com.zh.healthapp.response.SavePhysiqueTestResponse;
import com.zh.healthapp.response.TiZiPhyResopnse;
import com.zh.healthapp.response.TiZiTypeResponse;

import org.json.JSONObject;
import org.junit.Test;

/** The client calls that no screen sends, sent through the app's NetManager to the stand-in. */
public class ClientCallsTest extends AppTestCase {

	/** Sends action through NetManager and returns its response once the observer has it. */
	private <T extends Response> T send(Action action, T response, int type) throws InterruptedException {
		// An array, so that the observer can hand the request back to the waiting thread.
		final Request[] done = new Request[1];
		// The response is filled in place by the request and returned once getResult has run.
		NetManager.getManager().excute(new Request(action, response, type), new NetObserver() {
			public void getResult(Request r) {
				done[0] = r;
			}

			public void rePost(Request r) {
			}

			// An error reported here fails the test.
			public void notifyError(int type, int code, String msg) {
				throw new AssertionError(code + " " + msg);
			}
		}, context());
		waitFor(() -> done[0] != null);
		return response;
	}

	@Test
	public void partnerStoresFilteredByRegionAndPaged() throws Exception {
		// Arguments are page, page size, then three region filters. Empty filters list every
		// group.
		MingLuResponse all = send(new MingLuAction(1, 20, "", "", ""), new MingLuResponse(), Const.GROUPUSERLIST);
		assertEquals(0, all.code);
		assertEquals(server.list("groups").length(), all.details.size());
		assertTrue(all.is_end);
		// A page of one, with more groups left, sets is_end to false.
		MingLuResponse first = send(new MingLuAction(1, 1, "1", "", ""), new MingLuResponse(), Const.GROUPUSERLIST);
		assertEquals(1, first.details.size());
		assertEquals("渝中养生馆", first.details.get(0).group_name);
		assertFalse(first.is_end);
		// 100002 is the store code used for registration in AccountTest.
		MingLuResponse district = send(new MingLuAction(1, 20, "1", "11", "112"), new MingLuResponse(),
				Const.GROUPUSERLIST);
		assertEquals(1, district.details.size());
		assertEquals("100002", district.details.get(0).code);
		assertEquals("江北区", district.details.get(0).yy_district);
	}

	@Test
	public void refundedOrderAppearsInTheRefundListAndOthersOrdersAreRefused() throws Exception {
		String authId = loginAs("13800000001", "123456");
		JSONObject order = server.find("orders", "id", 2);
		// Order 2 belongs to the logged-in user, and the "0" is stored as the refund's isDelivery.
		ApplyTuiResponse applied = send(new ApplyTuiAction(authId, order.getString("id"), "0",
				order.getString("amount"), "买多了"), new ApplyTuiResponse(), Const.APPLY_TUI);
		assertEquals(applied.msg, "0", applied.code);
		assertEquals("0", order.getJSONObject("refund_info").getString("isDelivery"));
		GetOrderRecordResponse tui = send(new GetOrderTuiAction(authId, "1", "20"), new GetOrderRecordResponse(),
				Const.GET_TUI_ORDER);
		Order listed = tui.orderList.get(0);
		assertEquals(2, listed.id);
		assertEquals("买多了", listed.orderDetailList.get(0).refund_reason);
		// An order of another user, added straight to the server's list.
		JSONObject other = new JSONObject().put("id", 90).put("user_id", 2).put("state", 2).put("amount", 20.0);
		server.list("orders").put(other);
		ApplyTuiResponse refused = send(new ApplyTuiAction(authId, "90", "0", "20", "买多了"), new ApplyTuiResponse(),
				Const.APPLY_TUI);
		// Refused, and the order gets no refund_info.
		assertNotEquals("0", refused.code);
		assertFalse(other.has("refund_info"));
	}

	@Test
	public void myOrderListCountsTheUsersOrders() throws Exception {
		MyOrderListResponse list = send(new MyOrderListAction(loginAs("13800000001", "123456")),
				new MyOrderListResponse(), Const.GET_MYORDERLISTS);
		assertEquals(0, list.code);
		int mine = 0;
		for (int i = 0; i < server.list("orders").length(); i++) {
			// user_id 1 is the user logged in above.
			mine += server.list("orders").getJSONObject(i).getInt("user_id") == 1 ? 1 : 0;
		}
		assertEquals(mine, list.total_record);
	}

	@Test
	public void physiqueTypesAndTheQuestionsOfOneType() throws Exception {
		TiZiTypeResponse types = send(new TiZiTypeAction(), new TiZiTypeResponse(), Const.TYPE_ACTION);
		// The seed holds nine physique types.
		assertEquals(9, types.list.size());
		int typeId = types.list.get(1).id;
		// A page of 100 covers every question of the type, so is_end is true. A page of 1 leaves
		// more questions.
		TiZiPhyResopnse questions = send(new TiZiPhyAction(1, 100, typeId), new TiZiPhyResopnse(), Const.PHY_ACTION);
		assertEquals(server.find("physiqueTypes", "id", typeId).getJSONArray("questions").length(),
				questions.list.size());
		assertEquals(typeId, questions.list.get(0).physique_type_id);
		assertFalse(questions.list.get(0).list.isEmpty());
		assertTrue(questions.is_end);
		TiZiPhyResopnse one = send(new TiZiPhyAction(1, 1, typeId), new TiZiPhyResopnse(), Const.PHY_ACTION);
		assertEquals(1, one.list.size());
		assertFalse(one.is_end);
	}

	@Test
	public void physiqueTestAndHealthRecordCounts() throws Exception {
		PhysiqueTestCountResponse tests = send(new PhysiqueTestCountAction(Const.GET_PHYSIQUETESTCOUNT, 1),
				new PhysiqueTestCountResponse(), Const.GET_PHYSIQUETESTCOUNTS);
		PhysiqueTestCountResponse records = send(new PhysiqueTestCountAction(Const.GET_HEALTHRECORDCOUNT, 1),
				new PhysiqueTestCountResponse(), Const.GET_PHYSIQUETESTCOUNTSS);
		assertEquals(server.list("healthRecords").length(), records.count);
		// Saving one test raises both the test count and the health-record count by one.
		SavePhysiqueTestResponse saved = send(new SavePhysiqueTestAction(loginAs("13800000001", "123456"), "气虚质", "",
				"", Const.SAVEPHYSIQUETEST), new SavePhysiqueTestResponse(), Const.SAVEPHYSIQUETESTS);
		assertEquals(0, saved.code);
		assertEquals(tests.count + 1, send(new PhysiqueTestCountAction(Const.GET_PHYSIQUETESTCOUNT, 1),
				new PhysiqueTestCountResponse(), Const.GET_PHYSIQUETESTCOUNTS).count);
		assertEquals(records.count + 1, send(new PhysiqueTestCountAction(Const.GET_HEALTHRECORDCOUNT, 1),
				new PhysiqueTestCountResponse(), Const.GET_PHYSIQUETESTCOUNTSS).count);
	}

	@Test
	public void expiredSessionAndUnknownPhysiqueType() throws Exception {
		// An unknown auth_id gives code -3. MyOrderList carries it as an int, ApplyTui as a
		// string.
		assertEquals(-3, send(new MyOrderListAction("gone"), new MyOrderListResponse(), Const.GET_MYORDERLISTS).code);
		assertEquals("-3", send(new ApplyTuiAction("gone", "1", "0", "1", "买多了"), new ApplyTuiResponse(),
				Const.APPLY_TUI).code);
		// An unknown type id gives a non-zero code and an empty list.
		TiZiPhyResopnse none = send(new TiZiPhyAction(1, 100, 999), new TiZiPhyResopnse(), Const.PHY_ACTION);
		assertNotEquals(0, none.code);
		assertTrue(none.list.isEmpty());
	}
}
