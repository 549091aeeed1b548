/*
 * Checks a server on localhost:8080, started once through the lazy val, for its root text, order
 * replies and litre counter.
 */
import org.junit.Assert.assertEquals
import org.junit.Test

object CameloServerTest {
  /**
   * Runs main only on first access, so every test instance shares one server.
   */
  lazy val started: Unit = CameloServer.main(Array())
}

class CameloServerTest {
  CameloServerTest.started

  /**
   * With check = false, statuses like 400 are returned instead of thrown.
   */
  private def get(path: String) = requests.get(s"http://localhost:8080$path", check = false)

  @Test def rootShowsTheApi(): Unit =
    assert(get("/").text().contains("Place orders at http://localhost:8080/order/:n"))

  @Test def orderAnswersFibonacci(): Unit = {
    assertEquals("8", get("/order/5").text())
    assertEquals("1", get("/order/1").text())
    assertEquals(400, get("/order/milk").statusCode)
  }

  @Test def ordersCountThousandLitresPerRequest(): Unit = {
    val before = get("/orders").text().toLong
    get("/order/3") // serves /order/3, 2, 1, 0 and 1: five requests
    assertEquals(before + 6 * 1000, get("/orders").text().toLong)
  }
}
