/*
 * Builds the asset tree from a single 3099 call. The top node holds the account-wide totals, and
 * each requested code becomes one child category in the given order. Each child holds its totals
 * and its holdings, and portfolio rows are wrapped in ProductInfo. Fund names come from the local
 * FundDao, not from the reply.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.model.ProductInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户资产（3099，同当前的“我的”页）：总额与收益，所问的各类别为下级类别（各含总额、收益与所持的基金；
 * 组合产品 cfp 的每行为一个 ProductInfo）；名称取自本地基金库
 */
public class AccountService {

    public AccountCategory queryAccount(String[] codes) throws ServiceException {
        AccountCategory account = new AccountCategory();
        // bodyOrNull can yield null. In that case the totals stay at their defaults and each code
        // still gets an empty child, so the tree shape always matches codes.
        JSONObject body = new GatewayCall("3099").session().param("mctcustno", AppSession.getInstance().getUserId())
                .bodyOrNull();
        FundDao dao = new FundDao(ZlApplication.getInstance());
        if (body != null) {
            account.setTotal(body.optDouble("total", 0));
            account.setProfit(body.optDouble("profit", 0));
            account.setDayProfit(body.optDouble("dayprofit", 0));
        }
        for (String code : codes) {
            AccountCategory category = new AccountCategory();
            category.setCode(code);
            // A code missing from the body gives a child with default totals and no funds, rather
            // than an error.
            JSONObject part = body == null ? null : body.optJSONObject(code);
            if (part != null) {
                category.setTotal(part.optDouble("total", 0));
                category.setProfit(part.optDouble("profit", 0));
                category.setDayProfit(part.optDouble("dayprofit", 0));
            }
            JSONArray rows = part == null ? null : part.optJSONArray("datalist");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                FundHolding fund = new FundHolding();
                fund.setFundCode(row.optString("fundid"));
                // The name is looked up by code in the local library. A fund not stored there gets
                // whatever getFundName returns for an unknown code.
                fund.setFundName(dao.getFundName(fund.getFundCode()));
                fund.setTradeAccount(row.optString("tradeacco"));
                fund.setRedeemToName(row.optString("banknameandbankno"));
                fund.setBalance(row.optDouble("balance", 0));
                fund.setAvailableAmount(row.optDouble("avaliableamt", 0));
                fund.setProfit(row.optDouble("totalprofit", 0));
                // Quantity and available quantity copy the balance and available amount in shares.
                // The market amount multiplies by unit net value, for example a balance of 1000 at
                // unitnet 1.25 gives 1250. A missing unitnet defaults to 1, so the amount equals
                // the balance.
                fund.setQuantity(fund.getBalance());
                fund.setAvailQty(fund.getAvailableAmount());
                fund.setAmount(fund.getBalance() * row.optDouble("unitnet", 1));
                // cfp rows become one ProductInfo each, named after the fund and holding that
                // single FundHolding. Every other code adds the FundHolding directly, so the
                // children's lists mix element types.
                if (AccountCategory.ZL_PDTS.equals(code)) {
                    ProductInfo product = new ProductInfo(fund.getFundName(), fund.getAmount(), fund.getProfit());
                    product.getFunds().add(fund);
                    category.getFunds().add(product);
                } else {
                    category.getFunds().add(fund);
                }
            }
            account.getChildren().add(category);
        }
        return account;
    }

    /**
     * An alias that makes the same call and returns the same tree.
     */
    public AccountCategory getAccountCategory(String[] codes) throws ServiceException {
        return queryAccount(codes);
    }
}
